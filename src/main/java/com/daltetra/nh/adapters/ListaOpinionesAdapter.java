/*
 * Binds user review summaries to list rows and reorders them on request. getView inflates
 * row_opiniones once per recycled view and caches its child views in a ViewHolder stored as the
 * view tag. It then fills the date, author, title, summary and star rating for the item at that
 * position. ordenarHoteles records the last sort mode in three flags and re-sorts the inherited
 * item list with a comparator nested in UserReviewSummary. getOrdenActivado reads those flags back
 * so a caller can find the current mode.
 */
package com.daltetra.nh.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daltetra.nh.R;
import com.daltetra.nh.widgets.starsRate.StarsRateView;
import com.fendario.content.api.UserReviewSummary;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class ListaOpinionesAdapter extends ArrayAdapterPadre {

	/**
	 * After a recognised sort exactly one flag is true; all three stay false until the first sort,
	 * which makes getOrdenActivado return -1.
	 */
	private boolean ordenNombre, ordenFecha, ordenPuntuacion;

	public ListaOpinionesAdapter(Context context, int textViewResourceId,
			ArrayList<UserReviewSummary> mItems) {
		super(context, textViewResourceId, mItems);
	}

	@Override
	public View getView(final int position, View v, ViewGroup parent) {

		View convertView = v;
		ViewHolder holder;

		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.row_opiniones, null);
			holder = new ViewHolder();

			holder.row = (RelativeLayout) convertView
					.findViewById(R.id.opinion_row);
			holder.date = (TextView) convertView.findViewById(R.id.opinion_date);
			holder.user = (TextView) convertView.findViewById(R.id.opinion_user);
			holder.title = (TextView) convertView.findViewById(R.id.opinion_title);
			holder.mensaje = (TextView) convertView
					.findViewById(R.id.opinion_msj);
			holder.puntTripAdv = (StarsRateView) convertView.findViewById(R.id.hotel_trip_puntuacion);
			holder.tripPorcentage = (TextView) convertView.findViewById(R.id.hotel_trip_porcent);
			
			ImageView arrow = (ImageView) convertView.findViewById(R.id.arrow);
			// The arrow is hidden only when a row is first inflated, and recycled rows keep it
			// hidden because this adapter never shows it again.
			arrow.setVisibility(View.GONE);

			convertView.setTag(holder);
		} else
			holder = (ViewHolder) convertView.getTag();

		// Any exception while binding is logged and skips the remaining setters, so fields after
		// the failing one keep the values of the recycled view.
		try {

			// Backgrounds alternate by position parity: row 0 gets filas_pares and row 1 gets
			// filas_impares. They are set on every bind so a recycled view does not keep the
			// colour of its earlier row.
			if (position % 2 == 0) {
				holder.row.setBackgroundResource(R.color.filas_pares);
			} else {
				holder.row.setBackgroundResource(R.color.filas_impares);				
			}
			
			UserReviewSummary opinion = (UserReviewSummary) mItems.get(position);

			// The pattern gives an unpadded day, the month abbreviated in the device locale and a
			// four-digit year; a null date clears the text so no other review's date shows.
			SimpleDateFormat sdf = new SimpleDateFormat("d MMM yyyy", Locale.getDefault());
			if (opinion.getPublishedDate() != null) {
				String newDate = sdf.format(new Date(opinion.getPublishedDate().getTimeInMillis()));
				holder.date.setText(newDate);
			} else {
				holder.date.setText("");
			}
			holder.user.setText(opinion.getAuthor());
			holder.title.setText(opinion.getTitle());
			holder.mensaje.setText(opinion.getContentSummary());
			holder.tripPorcentage.setVisibility(View.GONE);
			holder.puntTripAdv.setRate(opinion.getUserRating());

		} catch (Exception e) {
			e.printStackTrace();

		}
		return convertView;
	}

	static class ViewHolder {
		TextView date, user, title, mensaje, tripPorcentage;
		StarsRateView puntTripAdv;
		RelativeLayout row;
	}

	// 0 = by name, 1 = by date, 2 = by rating
	public void ordenarHoteles(int tipoOrdenacion) {

		// An unrecognised value matches no case, so the flags and the order stay as they were, but
		// the list is still told to redraw.
		switch (tipoOrdenacion) {
		case 0:
			ordenNombre = true;
			ordenFecha = false;
			ordenPuntuacion = false;
			sort(new UserReviewSummary.NombreComparator());
			break;
		case 1:
			ordenFecha = true;
			ordenNombre = false;
			ordenPuntuacion = false;
			sort(new UserReviewSummary.FechaComparator());
			break;
		case 2:
			ordenPuntuacion = true;
			ordenNombre = false;
			ordenFecha = false;
			sort(new UserReviewSummary.PuntuacionComparator());
			break;
		}
		notifyDataSetChanged();
	}

	public int getOrdenActivado() {

		if (ordenNombre)
			return 0;
		if (ordenFecha)
			return 1;
		if (ordenPuntuacion)
			return 2;

		return -1;

	}
}
