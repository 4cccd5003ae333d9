/*
 * Lists recent destination searches, one text line per row, and reuses rows through ViewHolder.
 * getView strips the parentheses from names, writes the cleaned name back into the search, then
 * formats the row by destination type. "city" adds the country and a hotel count from the local
 * database, with its own icon and colour. "poi" wraps the name and city in parentheses, and any
 * other type, including null, appends city and country. The colour and icons saved when a row is
 * inflated let a recycled row drop the city styling.
 */
package com.daltetra.nh.adapters;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.daltetra.nh.NHApplication;
import com.daltetra.nh.R;
import com.daltetra.nh.model.busqueda.BusquedaDestino;

import java.util.ArrayList;

public class AutocompletarRecientesAdapter extends BaseAdapter {

	private final LayoutInflater mInflater;
	private Context context;

	// ArrayList that will be displayed.
	private ArrayList<BusquedaDestino> busquedas;

	public AutocompletarRecientesAdapter(Context context,
			ArrayList<BusquedaDestino> busquedas) {
		this.context = context;
		mInflater = LayoutInflater.from(context);
		this.busquedas = busquedas;
	}

	public int getCount() {
		return busquedas.size();
	}

	public Object getItem(int position) {
		return busquedas.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			// Layout for a row.
			convertView = mInflater.inflate(R.layout.row_busqueda_reciente,
					null);

			holder = new ViewHolder();
			holder.ciudad = (TextView) convertView.findViewById(R.id.ciudad);
			// Captured once per inflated row, before any styling, so they always hold the layout's
			// defaults.
			holder.colorOriginal = holder.ciudad.getTextColors();
			holder.iconosOriginales = holder.ciudad.getCompoundDrawables();
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		String ciudad = busquedas.get(position).getDestino();

		// Names in the form "(Prado - Madrid)" are cut to the part before the dash: "Prado". Names
		// with no '-' after the parentheses are removed only lose the parentheses.
		if (ciudad.contains("(")) {
			ciudad = ciudad.replace("(", "").replace(")", "");
			int guion = ciudad.indexOf("-");
			if (guion > 0) {
				// guion - 1 assumes a space before the dash, so "A-B" yields an empty name.
				ciudad = ciudad.substring(0, guion - 1).trim();
			}
			// Written back, so later calls skip this step and the poi branch sees the cleaned
			// name.
			busquedas.get(position).setDestino(ciudad);
		}

		String type = busquedas.get(position).getDestinyType();

		if (type != null && type.equals("city")) {
			// For example, "Madrid" in "Spain" with 25 hotels becomes "Madrid,Spain (25 ", then
			// the hotels label and ")".
			ciudad = new StringBuilder().append(ciudad).append(",")
					.append(busquedas.get(position).getPais()).append(" (")
					.append(NHApplication.mDbAdapter.getNumHotelesDestino (ciudad))
					.append(" ")
					.append(context.getString(R.string.txt_filtrado_hoteles))
					.append(")").toString();
			holder.ciudad.setCompoundDrawablesWithIntrinsicBounds(
					R.drawable.search_icon_3, 0, 0, 0);
			holder.ciudad.setTextColor(context.getResources().getColor(
					R.color.cache_ubicacion_actual));
		} else if (type != null && type.equals("poi")) {
			ciudad = new StringBuilder().append("(")
					.append(busquedas.get(position).getDestino()).append(" - ")
					.append(busquedas.get(position).getCity()).append(")")
					.toString();
			holder.ciudad.setCompoundDrawablesWithIntrinsicBounds(
					R.drawable.search_icon_4, 0, 0, 0);
			holder.ciudad.setTextColor(holder.colorOriginal);
		} else {
			ciudad = new StringBuilder().append(ciudad).append(" (")
					.append(busquedas.get(position).getCity()).append(" / ")
					.append(busquedas.get(position).getPais()).append(")")
					.toString();
			// setCompoundDrawables reuses the saved drawables with the bounds they already had.
			holder.ciudad.setCompoundDrawables(holder.iconosOriginales[0],
					holder.iconosOriginales[1], holder.iconosOriginales[2],
					holder.iconosOriginales[3]);
			holder.ciudad.setTextColor(holder.colorOriginal);
		}

		holder.ciudad.setText(ciudad);
		return convertView;
	}

	static class ViewHolder {
		private TextView ciudad;
		private ColorStateList colorOriginal;
		private Drawable[] iconosOriginales;

	}

}
