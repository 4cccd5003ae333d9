/*
 * Lists recently viewed hotels with a thumbnail, name, address, stay dates and star category,
 * using the same edit and delete toggle as the recent-search list. Row views are inflated once and
 * their children are cached in a ViewHolder tag. Each bind reads RecientesFragment's static edit
 * flag and selection array to choose between the delete button and the arrow. The button listener
 * writes the toggled selection back into that array, and the small photo URL is passed to the
 * inherited image loader.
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
import com.daltetra.nh.model.hoteldetails.HotelConsultado;
import com.daltetra.nh.util.Util;
import com.daltetra.nh.widgets.starsRate.StarsRateView;

import java.util.ArrayList;

public class ListaRecientesConsultadosAdapter extends ArrayAdapterPadre {

	public ListaRecientesConsultadosAdapter(Context context,
			ArrayList<HotelConsultado> mItems) {
		// The row layout is fixed here instead of being taken from the caller, and getView
		// inflates the same layout.
		super(context, R.layout.row_consultado_recientes, mItems);
	}

	@Override
	public View getView(final int position, View v, ViewGroup parent) {

		View convertView = v;
		ViewHolder holder;

		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.row_consultado_recientes, null);
			holder = new ViewHolder();

			holder.row = (RelativeLayout) convertView
					.findViewById(R.id.hotel_row);
			holder.btnDelete = (ImageButton) convertView
					.findViewById(R.id.btn_delete);
			holder.imagen = (ImageView) convertView
					.findViewById(R.id.hotel_imagen_base);
			holder.nombre = (TextView) convertView
					.findViewById(R.id.hotel_nombre);
			holder.direccion = (TextView) convertView
					.findViewById(R.id.hotel_direccion);
			holder.estrellas = (StarsRateView) convertView.findViewById(R.id.hotel_star_puntuacion);
			holder.fechaEntrada = (TextView) convertView.findViewById(R.id.txt_fecha_entrada);
			holder.fechaSalida = (TextView) convertView.findViewById(R.id.txt_fecha_salida);
			holder.arrow = (ImageView) convertView.findViewById(R.id.arrow);

			convertView.setTag(holder);
		} else
			holder = (ViewHolder) convertView.getTag();

		try {
			
			
			// Visibility and the button image are set in both branches on each bind, so a recycled
			// row never keeps edit state from another position.
			if (RecientesFragment.isEditando()) {
				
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
			
			// The listener is rebuilt on each bind so that the toggled index is the current
			// position; the flag and the image change together.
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
			
			

			HotelConsultado hotel = (HotelConsultado) mItems.get(position);

			holder.nombre.setText(hotel.getName());
			// A TextView scrolls as a marquee only while selected, so these calls let long names
			// and addresses scroll when the layout uses marquee ellipsizing.
			holder.nombre.setSelected(true);
			holder.direccion.setText(hotel.getAddress());
			holder.direccion.setSelected(true);
			holder.fechaEntrada.setText(Util.getStringFormatDateFirstLetterCapitalise(hotel.getFechaEntrada()));
			holder.fechaSalida.setText(Util.getStringFormatDateFirstLetterCapitalise(hotel.getFechaSalida()));

			String aux = hotel.getUrlPhotoSmall();

			mImageLoader.displayImage(aux, mContext,
					holder.imagen, R.drawable.img_preloader_inicio, true);
			
			// Stars come as text and must parse as a whole number, so "4" gives rate 4. A value
			// such as "4.5" or null throws and is logged, which leaves only the stars unset
			// because this is the last step.
			holder.estrellas.setRate(Integer.parseInt(hotel.getStars()));

		} catch (Exception e) {
			e.printStackTrace();

		}
		return convertView;
	}


	static class ViewHolder {
		private RelativeLayout row;
		private ImageButton btnDelete;
		private ImageView imagen, arrow;
		private TextView nombre, direccion, fechaEntrada, fechaSalida;
		private StarsRateView estrellas;


	}

}
