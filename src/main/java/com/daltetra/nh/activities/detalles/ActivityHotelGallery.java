package com.daltetra.nh.activities.detalles;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.widget.TextView;

import com.daltetra.nh.NHApplication;
import com.daltetra.nh.R;
import com.daltetra.nh.adapters.HotelGalleryAdapter;
import com.daltetra.nh.mo2oStatistics.StatisticsActivity;
import com.daltetra.nh.model.hoteldetails.HotelDetail;
import com.daltetra.nh.model.hoteldetails.HotelImage;
import com.daltetra.nh.widgets.flinggallery.MyGallery;

import java.util.List;

/**
 * Clase que muestra las imagenes de un hotel
 */
public class ActivityHotelGallery extends StatisticsActivity {

	// //////////////// ATRIBUTOS ////////////////

	/**
	 * Detalles del hotel
	 */
	private HotelDetail hotel;

	/**
	 * Contexto de esta activity
	 */
	private Context mContext;

	// //////////////// METODOS ////////////////

	@Override
	protected void onResume() {
		// Falls back to the application context only when onCreate has not already set mContext to
		// the activity itself.
		if (mContext == null) {
			mContext = ((NHApplication) this.getApplicationContext());

		}

		super.onResume();
	}

	protected void onCreate(Bundle savedInstanceState) {

		try {

			super.onCreate(savedInstanceState);

			setContentView(R.layout.layout_gallery);

			// The screen is locked to portrait.
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

			// The intent must carry HOTEL_DETAIL and INDEX. A missing extras Bundle throws, and
			// the catch below closes the activity.
			hotel = (HotelDetail) getIntent().getExtras().get("HOTEL_DETAIL");

			int index = getIntent().getExtras().getInt("INDEX");

			// ####### ASIGNO LAS VARIABLES DE INSTANCIA ############
			mContext = this;

			// ####### CARGO LA GALERIA DE FOTOS ############

			List<HotelImage> hotelImages = hotel.getPhotos();

			// ## Obtengo la galeria de Fotos

			MyGallery galeriaFotos = (MyGallery) findViewById(R.id.galeriaFotos);

			// ## Texto descripcion foto
			TextView photoTitle = (TextView) findViewById(R.id.photoTitle);

			// CARGO LAS FOTOS DE LA GALERIA

			if (hotelImages != null) {
				// INDEX must be a valid position in the photo list, or get(index) throws and the
				// activity closes.
				galeriaFotos.setAdapter(new HotelGalleryAdapter(this, hotelImages, HotelGalleryAdapter.TIPO_GALLERY.BIG, hotel.getName()));

				// ESTABLEZCO EL NOMBRE DE LA FOTO
				photoTitle.setText(hotel.getName() + " - " + hotelImages.get(index).getName());

			} else {

				// With no photo list the title stays blank, but setSelection below still runs.
				photoTitle.setText("");
			}

			// ESTABLEZCO LA FOTO SELECCIONADA EN PRIMER LUGAR
			galeriaFotos.setSelection(index, true);

			// ACELERO LA CARGA DE LA FOTOS AL HACER LA TRANSICION
			galeriaFotos.setAlwaysDrawnWithCacheEnabled(true);
		} catch (Exception e) {
			// Any failure while building the gallery closes the screen.
			e.printStackTrace();
			finish();
		}

	}
}
