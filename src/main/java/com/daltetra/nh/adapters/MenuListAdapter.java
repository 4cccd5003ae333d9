/*
 * Fills each row of the side menu from an IconoMenu, reusing the recycled row view when the list
 * hands one over, so every call must set both icon and title again.
 */
package com.daltetra.nh.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.daltetra.nh.R;
import com.daltetra.nh.modelos.IconoMenu;

import java.util.List;

/**
 * Filas del menu lateral de HomeActivity: icono y titulo de cada IconoMenu. Un icono -1 deja la
 * fila sin imagen.
 */
public class MenuListAdapter extends ArrayAdapterPadre {

	public MenuListAdapter(Context context, List<IconoMenu> items) {
		super(context, R.layout.row_menu_lateral, items);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = mInflater.inflate(mRow, parent, false);
		}
		IconoMenu item = (IconoMenu) mItems.get(position);
		ImageView icono = (ImageView) convertView.findViewById(R.id.icono_menu);
		if (item.getIcono() != -1) {
			icono.setImageResource(item.getIcono());
			// Needed again because a reused row may have been hidden for an earlier item.
			icono.setVisibility(View.VISIBLE);
		} else {
			// INVISIBLE keeps the icon's space in the row while hiding whatever image a reused row
			// still showed.
			icono.setVisibility(View.INVISIBLE);
		}
		((TextView) convertView.findViewById(R.id.titulo_menu)).setText(item.getTitulo());
		return convertView;
	}
}
