/*
 * Shows recent destination searches as rows, with an edit mode in which each row offers a delete
 * toggle instead of an arrow. The edit state and the per-row selection flags are statics in
 * RecientesFragment. This adapter reads them on every bind and writes them from the delete
 * button's listener, so the fragment's array needs an entry for every row position. Each search
 * supplies a destination, entry and exit dates, and a guest count drawn in a StarsRateView.
 */
package com.daltetra.nh.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daltetra.nh.R;
import com.daltetra.nh.fragments.RecientesFragment;
import com.daltetra.nh.model.busqueda.BusquedaDestino;
import com.daltetra.nh.util.Util;
import com.daltetra.nh.widgets.starsRate.StarsRateView;

import java.util.ArrayList;

public class ListaRecientesBusquedasAdapter extends ArrayAdapterPadre {

	public ListaRecientesBusquedasAdapter(Context context,
			int textViewResourceId, ArrayList<BusquedaDestino> mItems) {
		super(context, textViewResourceId, mItems);
	}

	@Override
	public View getView(final int position, View v, ViewGroup parent) {

		View convertView = v;
		ViewHolder holder;

		if (convertView == null) {
			convertView = mInflater.inflate(
					R.layout.row_recientes_busqueda, null);
			holder = new ViewHolder();

			holder.row = (RelativeLayout) convertView
					.findViewById(R.id.reserv_rl);
			holder.btnDelete = (ImageButton) convertView
					.findViewById(R.id.btn_delete);
	
			holder.destino = (TextView) convertView.findViewById(R.id.destino);
			holder.huespedes = (StarsRateView) convertView.findViewById(R.id.habitacion_huespedes);
			holder.fechaEntrada = (TextView) convertView
					.findViewById(R.id.txt_fecha_entrada);
			holder.fechaSalida = (TextView) convertView
					.findViewById(R.id.txt_fecha_salida);
			holder.arrow = (ImageView) convertView.findViewById(R.id.arrow);

			convertView.setTag(holder);
		} else
			holder = (ViewHolder) convertView.getTag();

		// An index beyond the selection array, or any other exception, is logged and skips the
		// rest of the binding for that row.
		try {
			
			// The button image is reset from the shared flag on every bind because a recycled view
			// may still show another row's state.
			if (RecientesFragment.isEditando() ) {
				if (RecientesFragment.getFilasSeleccionadas()[position] ) { 
					holder.btnDelete.setImageResource(R.drawable.btn_delete_on);
					
				} else {
					holder.btnDelete.setImageResource(R.drawable.btn_delete_off);
					
				}	
				
				holder.btnDelete.setVisibility(View.VISIBLE);
				holder.arrow.setVisibility(View.GONE);
			} else {
				holder.btnDelete.setVisibility(View.GONE);
				holder.arrow.setVisibility(View.VISIBLE);
			}
			
			// A new listener is attached on each bind so the captured position matches the row the
			// view now shows. A click flips that row's flag and swaps the image without redrawing
			// the list.
			holder.btnDelete.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View paramView) {
					RecientesFragment.getFilasSeleccionadas()[position] = !RecientesFragment.getFilasSeleccionadas()[position];
					if (RecientesFragment.getFilasSeleccionadas()[position]) {
						((ImageButton) paramView)
								.setImageResource(R.drawable.btn_delete_on);
					} else {
						((ImageButton) paramView)
								.setImageResource(R.drawable.btn_delete_off);
					}

				}
			});
			
			BusquedaDestino busq = (BusquedaDestino) mItems.get(position);

			holder.destino.setText(busq.getDestino());
			holder.fechaEntrada.setText(Util.getStringFormatDateFirstLetterCapitalise(busq.getFechaEntrada()));
			holder.fechaSalida.setText(Util.getStringFormatDateFirstLetterCapitalise(busq.getFechaSalida()));
			// The guest count arrives as text and is parsed to a float rate, so "2" gives 2.0. A
			// non-numeric value throws, and because this is the last step, the other fields are
			// already set when the catch logs it.
			holder.huespedes.setRate(Float.parseFloat(busq.getNumeroHuespedes()));
		

		} catch (Exception e) {
			e.printStackTrace();

		}
		return convertView;
	}

	static class ViewHolder {
		TextView destino;
		StarsRateView huespedes;
		TextView fechaEntrada;
		TextView fechaSalida;
		RelativeLayout row;
		ImageButton btnDelete;
		ImageView arrow;
	}

}
