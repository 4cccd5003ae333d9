/*
 * Renders recent reservations with the hotel name, entry and exit dates, the price with a currency
 * symbol, and a marker driven by the party id. Each field is bound inside its own try, so a bad
 * value hides or skips only that field instead of ending the row. The outer catch is left for the
 * item lookup, the visibility resets and the marker. This adapter reads no edit state, so the
 * delete button and the arrow keep whatever the layout defines.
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
import com.daltetra.nh.model.reserva.Reservation;
import com.daltetra.nh.util.Util;

import java.util.Currency;
import java.util.List;

public class ListaRecientesReservadosAdapter extends ArrayAdapterPadre {

	public ListaRecientesReservadosAdapter(Context context,
			int textViewResourceId, List<Reservation> mItems) {
		super(context, textViewResourceId, mItems);
	}

	@Override
	public View getView(final int position, View v, ViewGroup parent) {

		View convertView = v;
		ViewHolder holder;

		if (convertView == null) {
			convertView = mInflater.inflate(
					R.layout.row_reservado_reciente, null);
			holder = new ViewHolder();

			holder.row = (RelativeLayout) convertView
					.findViewById(R.id.reserv_rl);
			holder.btnDelete = (ImageButton) convertView
					.findViewById(R.id.btn_delete);
			holder.nombre = (TextView) convertView
					.findViewById(R.id.hotel_nombre);
			holder.fechaEntrada = (TextView) convertView
					.findViewById(R.id.txt_fecha_entrada);
			holder.labelFechaEntrada = (TextView) convertView
					.findViewById(R.id.entrada);
			holder.fechaSalida = (TextView) convertView
					.findViewById(R.id.txt_fecha_salida);
			holder.labelFechaSalida = (TextView) convertView
					.findViewById(R.id.salida);
			holder.precio = (TextView) convertView
					.findViewById(R.id.txt_importe);
			
				holder.arrow = (ImageView) convertView
						.findViewById(R.id.arrow);
			holder.nhWorldReservation = (ImageView) convertView
					.findViewById(R.id.nhworld_reservation);

			convertView.setTag(holder);
		} else
			holder = (ViewHolder) convertView.getTag();

		try {
			

			
			Reservation res = (Reservation) mItems.get(position);
			
			try {
				// If the name getter throws, the text view keeps the content left from its
				// previous binding.
				holder.nombre.setText(res.getHotelName());
			} catch (Exception e) {
				e.printStackTrace();
	
			}
			// All five views are made visible first because a recycled row may still be INVISIBLE
			// from an earlier reservation whose field failed.
			holder.fechaEntrada.setVisibility(View.VISIBLE);
			holder.labelFechaEntrada.setVisibility(View.VISIBLE);
			holder.fechaSalida.setVisibility(View.VISIBLE);
			holder.labelFechaSalida.setVisibility(View.VISIBLE);
			holder.precio.setVisibility(View.VISIBLE);
			
			try {
				holder.fechaEntrada.setText(Util.getStringFormatDateFirstLetterCapitalise(res.getfEntradaDate()));
			} catch (Exception e) {
				// INVISIBLE rather than GONE keeps the row's layout spacing when a date cannot be
				// formatted.
				holder.fechaEntrada.setVisibility(View.INVISIBLE);
				e.printStackTrace();
			}
			try {
				holder.fechaSalida.setText(Util.getStringFormatDateFirstLetterCapitalise(res.getfSalidaDate()));
			} catch (Exception e) {
				holder.fechaSalida.setVisibility(View.INVISIBLE);
				e.printStackTrace();
			}
			try {
				// Currency.getInstance needs an ISO 4217 code and throws on an unknown code or
				// null, which hides the price. The symbol follows the default locale and goes
				// after the amount, so 120 with "USD" in a US locale shows "120$".
				Currency cur = Currency.getInstance(res.getCurrency());
				holder.precio.setText(res.getPrecio()+ cur.getSymbol());
			} catch (Exception e) {
				holder.precio.setVisibility(View.INVISIBLE);
				e.printStackTrace();
			}
			
			
			// An empty or null party id hides the marker, and any other value shows it.
			if (res.getPartyId() == null || res.getPartyId().equalsIgnoreCase("")){
				holder.nhWorldReservation.setVisibility(View.INVISIBLE);
			} else {
				holder.nhWorldReservation.setVisibility(View.VISIBLE);
			}
			
			
		} catch (Exception e) {
			e.printStackTrace();

		}
		return convertView;
	}

	static class ViewHolder {
		private TextView nombre;
		private TextView fechaEntrada;
		private TextView labelFechaEntrada;
		private TextView fechaSalida;
		private TextView labelFechaSalida;
		private TextView precio;
		private RelativeLayout row;
		private ImageButton btnDelete;
		private ImageView arrow;
		private ImageView nhWorldReservation;	
	}

}
