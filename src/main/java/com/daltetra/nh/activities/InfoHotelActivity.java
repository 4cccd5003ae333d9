/*
 * Runs the detail screen for the hotel held in the shared NHApplication.mHotel, using the search
 * in NHApplication.mBusquedaPadre for the dates, guests and distance text. onCreate finds every
 * view and wires the tabs, accordion sections, share panel and booking button. It then starts a
 * background download of the hotel details, and success fills the views, records the hotel as
 * consulted and places the map marker. A separate thread and the route task load review data and
 * walking or driving routes. mHotelDetail is written by the download task and read by the UI code
 * only after a successful result.
 */
package com.daltetra.nh.activities;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Gallery;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.daltetra.nh.NHApplication;
import com.daltetra.nh.R;
import com.daltetra.nh.activities.detalles.ActivityHotelGallery;
import com.daltetra.nh.activities.detalles.ActivityListaOpiniones;
import com.daltetra.nh.activities.reserva.ActivityReservaPasoUno;
import com.daltetra.nh.adapters.HotelGalleryAdapter;
import com.daltetra.nh.adapters.HotelImagesAdapter;
import com.daltetra.nh.adapters.HotelServicesAdapter;
import com.daltetra.nh.adapters.InfoMapItemAdapter;
import com.daltetra.nh.adapters.ListaOpinionesAdapter;
import com.daltetra.nh.mo2oStatistics.StatisticsMapActivity;
import com.daltetra.nh.model.busqueda.BusquedaDestino;
import com.daltetra.nh.model.busqueda.BusquedaGeoPoint;
import com.daltetra.nh.model.errors.ErrorPadre;
import com.daltetra.nh.model.hoteldetails.HotelCondition;
import com.daltetra.nh.model.hoteldetails.HotelConditions;
import com.daltetra.nh.model.hoteldetails.HotelConsultado;
import com.daltetra.nh.model.hoteldetails.HotelDetail;
import com.daltetra.nh.model.hoteldetails.HotelService;
import com.daltetra.nh.model.hoteldetails.Restaurant;
import com.daltetra.nh.parser.SaxParserHotelDetail;
import com.daltetra.nh.util.Log;
import com.daltetra.nh.util.MisPreferencias;
import com.daltetra.nh.util.TripAdvisorLoader;
import com.daltetra.nh.util.Util;
import com.daltetra.nh.util.location.LocationServicesManager;
import com.daltetra.nh.util.stadistics.GAParameters;
import com.daltetra.nh.util.stadistics.GAStadisticsTracker;
import com.daltetra.nh.util.stadistics.TealiumManager;
import com.daltetra.nh.util.url.URLManager;
import com.daltetra.nh.widgets.dialogs.CustomDialog;
import com.tealium.mobile.android.TealiumTagger;
import com.fendario.content.api.Hotel2;
import com.fendario.content.api.UserReviewSummary;
import com.viewpagerindicator.CirclePageIndicator;

import java.text.Normalizer;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.brickred.socialauth.android.DialogListener;
import org.brickred.socialauth.android.SocialAuthAdapter;
import org.brickred.socialauth.android.SocialAuthError;
import org.brickred.socialauth.android.SocialAuthListener;
import org.json.JSONObject;

public class InfoHotelActivity extends StatisticsMapActivity {

	/**
	 * Social login adapter created at the end of onCreate; the share-panel button asks it to
	 * authorize, and ResponseListener then posts texto_compartir through it.
	 */
	private SocialAuthAdapter adapter;
	private ViewPager imagenes;
	private TextView btnReservar;
	private ScrollView container_info;
	private TextView precio;

	private TextView hotelDistancia;
	private TextView texto_comentarios;
	private TextView txtMail;

	private RelativeLayout container_opiniones;

	/**
	 * Parsed hotel details, assigned inside DescargarDetallesHotelTask.doInBackground;
	 * setHotelDetails, the gallery intent and the web booking dialog read it after a successful
	 * download.
	 */
	private HotelDetail mHotelDetail;
	private RelativeLayout container_comentarios;
	private GridView galeria_photos;
	private GoogleMap map;
	private RelativeLayout container_map;
	private RelativeLayout container_photos;
	
	private RelativeLayout boton_descripcion;
	private RelativeLayout boton_servicios_hotel;
	private RelativeLayout boton_condiciones;
	private RelativeLayout container_info_descripcion;
	private RelativeLayout tab_info;
	private RelativeLayout tab_mapa;
	private RelativeLayout tab_photos;

	private TextView linea_info;
	private TextView linea_mapa;
	private TextView linea_photos;

	private TextView flecha_volver;
	private TextView hotelNombre;
	private TextView hotelDireccion;
	private ImageView logo;
	private ImageView logo_hotel;
	private Gallery galeriaPromociones;
	private TextView txtDescipcion;
	private TextView txtConditions;
	private TextView descripcion_corta;
	private TextView txtTelefono;
	private TextView num_opiniones;
	
	private LinearLayout container_compartir;
	private RelativeLayout vista_compartir;
	private RelativeLayout boton_email;
	private RelativeLayout boton_facebook;
	private RelativeLayout boton_twitter;
	private ListView listaOpiniones;
	/**
	 * Review summaries fetched in setRate; null or empty hides the reviews section, otherwise a
	 * copy is passed to the review list screen.
	 */
	private UserReviewSummary[] mOpiniones;

	private ImageView llamanos;
	
	/**
	 * Share text built at the end of onCreate from three string resources, the city and the hotel
	 * name; the email, social post and intent share paths all send it unchanged.
	 */
	private String texto_compartir;
	
	/**
	 * Error reported by the details parser; non-null makes the task return 2, and dialog 4/8 uses
	 * its title and message when present.
	 */
	private ErrorPadre mErrorServidor;
	/**
	 * Every details download started from onCreate or onStart is kept here, so onStop can cancel
	 * unfinished ones and onStart can replace cancelled ones.
	 */
	private List<DescargarDetallesHotelTask> listaHilosDetalles;
	
	private Animation animationOut;
	private Animation animationIn;
	/**
	 * Tracks whether the share panel is open; the share icons and the back key toggle it, and back
	 * closes it before finishing.
	 */
	private boolean isShow;
	private SimpleDateFormat formato;
	private RelativeLayout containerAndando;
	private RelativeLayout containerCoche;
	private RelativeLayout containerInstructions;
	private ImageView flecha_descripcion;
	private ImageView flecha_condiciones;
	private ImageView flecha_servicios;
	private ImageView en_coche;
	private ImageView andando;
	/**
	 * Route mode passed to the route URL, set to "driving" or "walking" by the two route buttons
	 * just before each ObtainRouteTask starts.
	 */
	private String route_type;
	private MapView mapView;
	private DescargarDatosTripAdvisor descargarTripAd;
	private TripAdvisorLoader tripAdvisorLoader;
	/**
	 * Five star views found by the tags star1 to star5; showStarts clears the ones above the
	 * hotel's category.
	 */
	private ImageView[] estrellas;
	/**
	 * Five rating views found by the tags circle1 to circle5; setRate sets each to an on, half or
	 * off image.
	 */
	private ImageView[] circulos;
	private ImageView compartir;
	private ImageView compartir_no_disponible;
	
	/**
	 * True until the first onResume, which uses it to choose the transition direction and to skip
	 * a second mapView.onResume, because onCreate already called it.
	 */
	private boolean isFirstTime;
	private ImageView instructions;
	private TealiumTagger tealiumTagger;
	
	/**
	 * The whole setup sits in one try, so any exception here, such as a null category or a
	 * non-numeric star count, prints the trace and finishes the activity. The listeners set below
	 * refer to fields assigned further down, such as container_compartir and animationIn; that
	 * works because clicks arrive only after onCreate returns.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		try {
			Log.e("ActivityDetallesHotel onCreate");
			super.onCreate(savedInstanceState);
			
			// Weekday, day number and month in the device locale, split into three header boxes by
			// initDates.
			formato = new SimpleDateFormat("EEEE d MMMM",
					getResources().getConfiguration().locale);
			isShow = false;
			
			// Analytics failures are swallowed so tracking never blocks the screen from opening.
			try{
				TealiumManager.sendTrackScreen(this,
						"hotels:"+NHApplication.mHotel.getName()+":paso 0:",
						"event21,prodView", "hotels", true, "hotels:"+NHApplication.mHotel.getName(), true,
						"hotels:"+NHApplication.mHotel.getName()+":paso 0", true, NHApplication.mHotel.getCategory()+";"+NHApplication.mHotel.getName(),
						false, null, null, tealiumTagger);
				sendStadistics(false, "Info", null, null, 0L);
			}catch (Exception e) {
			}

			setContentView(R.layout.activity_hotel_info_layout);
			// Setting a click listener makes the view clickable, so taps on this container are
			// consumed here and do nothing.
			findViewById(R.id.container_no_disponible).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					
				}
			});
			findViewById(R.id.container_precio).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					
				}
			});
			imagenes = (ViewPager) findViewById(R.id.imagenes);
			
			// Three header images are shown, named after the hotel with suffixes -1, -2 and -3.
			String[] images = new String[3];

			String url = getString(R.string.url_imagenes_hoteles);
			// The density must match one of four exact values to pick its folder; any other value,
			// for example 1.33 or 3.0, falls through to the xxhdpi folder.
			if(Util.getDensity(InfoHotelActivity.this) == 0.75){
				url += getString(R.string.ldpi);
			}else if(Util.getDensity(InfoHotelActivity.this) == 1.0){
				url += getString(R.string.mdpi);
			}else if(Util.getDensity(InfoHotelActivity.this) == 1.5){
				url += getString(R.string.hdpi);
			}else if(Util.getDensity(InfoHotelActivity.this) == 2.0){
				url += getString(R.string.xhdpi);
			}else{
				url += getString(R.string.xxhdpi);
			}
			for (int i = 0; i < images.length; i++) {
				// The base URL, the density folder, the converted hotel name, the index and .jpg
				// are joined; converHotelImageUrl shows how the name is converted.
				images[i] = url+converHotelImageUrl(NHApplication.mHotel.getName())+"-"+(i+1)+".jpg";
			}

			imagenes.setAdapter(new HotelImagesAdapter(InfoHotelActivity.this, images));
			CirclePageIndicator indicator = (CirclePageIndicator)findViewById(R.id.page_indicator);
			indicator.setViewPager(imagenes);

			// The same URLs are stored on the shared hotel so other screens can reuse them.
			NHApplication.mHotel.setUrlImages(images);
			container_info = (ScrollView) findViewById(R.id.container_informacion);
			container_photos = (RelativeLayout) findViewById(R.id.container_photos);
			container_map = (RelativeLayout) findViewById(R.id.container_mapa);
			
			logo = (ImageView) findViewById(R.id.nh_rewards);
			flecha_volver = (TextView) findViewById(R.id.nh_logo);
			llamanos = (ImageView) findViewById(R.id.llamanos);
			linea_info = (TextView) findViewById(R.id.linea_info);
			linea_mapa = (TextView) findViewById(R.id.linea_map);
			linea_photos = (TextView) findViewById(R.id.linea_photos);
			tab_info = (RelativeLayout) findViewById(R.id.tab_info);
			tab_mapa = (RelativeLayout) findViewById(R.id.tab_mapa);
			tab_photos = (RelativeLayout) findViewById(R.id.tab_photos);
			
			compartir = (ImageView) findViewById(R.id.compartir);
			compartir_no_disponible = (ImageView) findViewById(R.id.compartir_no_disponible);
			precio = (TextView) findViewById(R.id.precio);
			hotelNombre = (TextView) findViewById(R.id.nombre_hotel);
			hotelDireccion = (TextView) findViewById(R.id.direccion_hotel);
			hotelDistancia = (TextView) findViewById(R.id.info_localizacion);
			btnReservar = (TextView) findViewById(R.id.btn_reservar);
			descripcion_corta = (TextView) findViewById(R.id.descripcion_corta);
			logo_hotel = (ImageView) findViewById(R.id.logo_hotel);
			num_opiniones = (TextView) findViewById(R.id.num_opiniones);
			container_opiniones = (RelativeLayout) findViewById(R.id.container_opiniones);
			texto_comentarios = (TextView) findViewById(R.id.texto_comentarios);
			container_comentarios = (RelativeLayout) findViewById(R.id.container_comentarios);
			
			flecha_condiciones = (ImageView) findViewById(R.id.flecha_condiciones);
			flecha_descripcion = (ImageView) findViewById(R.id.flecha_descripcion);
			flecha_servicios = (ImageView) findViewById(R.id.flecha_servicios);
			
			boton_descripcion = (RelativeLayout) findViewById(R.id.boton_descripcion);
			boton_servicios_hotel = (RelativeLayout) findViewById(R.id.boton_servicios_hotel);
			boton_condiciones = (RelativeLayout) findViewById(R.id.boton_condiciones);
			
			galeriaPromociones = (Gallery) findViewById(R.id.servicios_hotel);
			txtDescipcion = (TextView) findViewById(R.id.descripcion);
			container_info_descripcion  = (RelativeLayout) findViewById(R.id.container_info_descripcion);
			txtConditions = (TextView) findViewById(R.id.txt_conditions);
			txtTelefono = (TextView) findViewById(R.id.txt_telefono);
			txtMail = (TextView) findViewById(R.id.txt_mail);
			containerAndando = (RelativeLayout) findViewById(R.id.container_andando);
			containerCoche = (RelativeLayout) findViewById(R.id.container_coche);
			containerInstructions = (RelativeLayout) findViewById(R.id.container_instructions);
			
			en_coche = (ImageView) findViewById(R.id.coche);
			andando = (ImageView) findViewById(R.id.andando);
			instructions = (ImageView) findViewById(R.id.instructions);
			// The directions button stays disabled until ObtainRouteTask draws a route.
			containerInstructions.setEnabled(false);
			// Each route button switches both icons to show the chosen mode and starts a new route
			// task; repeated taps start repeated tasks.
			containerCoche.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					route_type = "driving";
					en_coche.setImageResource(R.drawable.car_blue);
					andando.setImageResource(R.drawable.walking_gris);
					new ObtainRouteTask().execute();
				}
			});
			
			containerAndando.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					route_type = "walking";
					en_coche.setImageResource(R.drawable.car_gris);
					andando.setImageResource(R.drawable.walking_blue);
					new ObtainRouteTask().execute();
				}
			});
			
			// Opens the step list for the route; it can only be reached once ObtainRouteTask has
			// enabled this container.
			containerInstructions.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					try{
						sendStadistics(false, "Map/Itinerary", null, null, 0L);
					}catch (Exception e) {
					}
					Intent intent = new Intent(InfoHotelActivity.this, RouteInstructionsActivity.class);
					startActivity(intent);
					overridePendingTransition(R.anim.slide_in_left,
							R.anim.slide_out_left);
				}
			});
			
			// Only the exact category "HESPERIA" gets its own logo; any other category shows the
			// default logo.
			if(NHApplication.mHotel.getCategory().equals("HESPERIA")){
				logo_hotel.setImageResource(R.drawable.info_logo_hesperia);
			}else{
				logo_hotel.setImageResource(R.drawable.info_logo_nh);
			}
			mapView = (MapView) findViewById(R.id.mapView);
			
			// The three info sections behave as an accordion: each button toggles its own section
			// and collapses the other two, resetting their arrows, so at most one is open.
			boton_descripcion.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(container_info_descripcion.getVisibility()==View.VISIBLE){
						container_info_descripcion.setVisibility(View.GONE);
						flecha_descripcion.setImageResource(R.drawable.arrow_type7_down);
					}else{
						container_info_descripcion.setVisibility(View.VISIBLE);
						flecha_descripcion.setImageResource(R.drawable.arrow_type7_up);
					}
					txtConditions.setVisibility(View.GONE);
					galeriaPromociones.setVisibility(View.GONE);
					flecha_condiciones.setImageResource(R.drawable.arrow_type7_down);
					flecha_servicios.setImageResource(R.drawable.arrow_type7_down);
				}
			});

			boton_servicios_hotel.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(galeriaPromociones.getVisibility()==View.VISIBLE){
						galeriaPromociones.setVisibility(View.GONE);
						flecha_servicios.setImageResource(R.drawable.arrow_type7_down);
					}else{
						galeriaPromociones.setVisibility(View.VISIBLE);
						flecha_servicios.setImageResource(R.drawable.arrow_type7_up);
					}
					txtConditions.setVisibility(View.GONE);
					container_info_descripcion.setVisibility(View.GONE);
					flecha_condiciones.setImageResource(R.drawable.arrow_type7_down);
					flecha_descripcion.setImageResource(R.drawable.arrow_type7_down);
				}
			});
			
			boton_condiciones.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(txtConditions.getVisibility()==View.VISIBLE){
						txtConditions.setVisibility(View.GONE);
						flecha_condiciones.setImageResource(R.drawable.arrow_type7_down);
					}else{
						txtConditions.setVisibility(View.VISIBLE);
						flecha_condiciones.setImageResource(R.drawable.arrow_type7_up);
					}
					galeriaPromociones.setVisibility(View.GONE);
					container_info_descripcion.setVisibility(View.GONE);
					flecha_servicios.setImageResource(R.drawable.arrow_type7_down);
					flecha_descripcion.setImageResource(R.drawable.arrow_type7_down);
				}
			});
			// The share panel is opened with the slide-in animation; closing starts the slide-out,
			// whose end listener hides the container. Both share icons use the same toggle.
			compartir.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View step) {
					if (!isShow) {
						container_compartir.setVisibility(View.VISIBLE);
						container_compartir.startAnimation(animationIn);
						vista_compartir.setVisibility(View.VISIBLE);
						isShow = true;
					} else {
						container_compartir.startAnimation(animationOut);
						vista_compartir.setVisibility(View.GONE);
						isShow = false;
					}
				}
			});
			compartir_no_disponible.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View step) {
					if (!isShow) {
						container_compartir.setVisibility(View.VISIBLE);
						container_compartir.startAnimation(animationIn);
						vista_compartir.setVisibility(View.VISIBLE);
						isShow = true;
					} else {
						container_compartir.startAnimation(animationOut);
						vista_compartir.setVisibility(View.GONE);
						isShow = false;
					}
				}
			});

			galeria_photos = (GridView) findViewById(R.id.gridview);
			
			// findViewWithTag returns null for a tag not in the layout, and showStarts or setRate
			// would then fail on that slot.
			estrellas = new ImageView[5];
			circulos = new ImageView[5];
			for(int i=0; i<5; i++){
				estrellas[i] = (ImageView) getWindow().getDecorView().findViewWithTag("star"+(i+1));
				circulos[i] = (ImageView) getWindow().getDecorView().findViewWithTag("circle"+(i+1));
			}
			
			llamanos.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent(InfoHotelActivity.this, ActivityLlamanos.class);
					startActivity(intent);
				}
			});
			
			flecha_volver.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					finish();
				}
			});

			tripAdvisorLoader = new TripAdvisorLoader(InfoHotelActivity.this);
			
			// Each tab shows its own container, hides the other two, moves the underline and
			// updates the selected state, after sending a screen track for that tab.
			tab_info.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					try{
						TealiumManager.sendTrackScreen(InfoHotelActivity.this, "hotels:"+NHApplication.mHotel.getName(), "event21", "hotels", true, "hotels:"+NHApplication.mHotel.getName(),
								false, null,
								false, null, false, null, null, tealiumTagger);
						sendStadistics(false, "Info", null, null, 0L);
					}catch (Exception e) {
					}
					container_info.setVisibility(View.VISIBLE);
					container_map.setVisibility(View.GONE);
					container_photos.setVisibility(View.GONE);
					linea_info.setVisibility(View.VISIBLE);
					tab_info.setSelected(true);
					linea_photos.setVisibility(View.INVISIBLE);
					linea_mapa.setVisibility(View.INVISIBLE);
					tab_mapa.setSelected(false);
					tab_photos.setSelected(false);
				}
			});

			tab_mapa.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					try{
						TealiumManager.sendTrackScreen(InfoHotelActivity.this, "hotels:"+NHApplication.mHotel.getName()+":map:", "event21", "hotels", true, "hotels:"+NHApplication.mHotel.getName(),
								true, "hotels:"+NHApplication.mHotel.getName()+":map:", false, null, false, null, null, tealiumTagger);
						sendStadistics(false, "Map", null, null, 0L);
					}catch (Exception e) {
					}
					container_map.setVisibility(View.VISIBLE);
					container_info.setVisibility(View.GONE);
					container_photos.setVisibility(View.GONE);
					
					linea_mapa.setVisibility(View.VISIBLE);
					tab_mapa.setSelected(true);
					
					linea_photos.setVisibility(View.INVISIBLE);
					linea_info.setVisibility(View.INVISIBLE);
					tab_info.setSelected(false);
					tab_photos.setSelected(false);
				}
			});
			
			tab_photos.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					try{
						TealiumManager.sendTrackScreen(InfoHotelActivity.this, "hotels:"+NHApplication.mHotel.getName()+":photos:", "event21", "hotels", true, "hotels:"+NHApplication.mHotel.getName(),
								true, "hotels:"+NHApplication.mHotel.getName()+":photos:", false, null, false, null, null, tealiumTagger);
						sendStadistics(false, "Photos", null, null, 0L);
					}catch (Exception e) {
					}
					container_photos.setVisibility(View.VISIBLE);
					container_map.setVisibility(View.GONE);
					container_info.setVisibility(View.GONE);
					linea_photos.setVisibility(View.VISIBLE);
					tab_photos.setSelected(true);
					linea_info.setVisibility(View.INVISIBLE);
					linea_mapa.setVisibility(View.INVISIBLE);
					tab_info.setSelected(false);
					tab_mapa.setSelected(false);
				}
			});

			container_compartir = (LinearLayout) findViewById(R.id.container_compartir);
			vista_compartir = (RelativeLayout) findViewById(R.id.vista_compartir);
			
			boton_email = (RelativeLayout) findViewById(R.id.boton_email);
			boton_facebook = (RelativeLayout) findViewById(R.id.boton_facebook);
			boton_twitter = (RelativeLayout) findViewById(R.id.boton_twitter);
			
			
			boton_email.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					// The message/rfc822 type limits the chooser to apps that handle email, with
					// the share text as the body.
					Intent i = new Intent(Intent.ACTION_SEND);
					i.setType("message/rfc822");
					i.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.share_text));
					i.putExtra(Intent.EXTRA_TEXT,texto_compartir);
					startActivity(Intent.createChooser(i, "Send mail..."));
					
				}
			});
			// Authorization is asynchronous; on success ResponseListener.onComplete posts the
			// share text. A thrown exception shows the not-installed toast.
			boton_facebook.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					try{
					adapter.authorize(InfoHotelActivity.this, SocialAuthAdapter.Provider.FACEBOOK);
					}catch (Exception e) {
						Toast.makeText(InfoHotelActivity.this, getString(R.string.no_instalada), Toast.LENGTH_LONG).show();
					}
				}
			});
			boton_twitter.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Queries every app that accepts plain-text sends and targets the first
					// activity whose class name contains the checked substring, launching it
					// directly with no chooser; when none matches, a toast reports it as not
					// installed.
					boolean ok = false;
					Intent shareIntent = new Intent(Intent.ACTION_SEND);
					shareIntent.setType("text/plain");
					shareIntent.putExtra(Intent.EXTRA_TEXT,texto_compartir);
					List<ResolveInfo> activityList = v.getContext().getPackageManager().queryIntentActivities(shareIntent, 0);
					for (final ResolveInfo app : activityList) {
						if ((app.activityInfo.name).contains("twitter")) {
							final ActivityInfo activity=app.activityInfo;
							final ComponentName name=new ComponentName(activity.applicationInfo.packageName, activity.name);
							shareIntent.addCategory(Intent.CATEGORY_LAUNCHER);
							shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
							shareIntent.setComponent(name);
							ok=true;
							break;
						}
					}
					
					if(ok){
						v.getContext().startActivity(shareIntent);
					}else
						Toast.makeText(InfoHotelActivity.this, getString(R.string.no_instalada), Toast.LENGTH_LONG).show();
				}
			
			});
			listaOpiniones = (ListView) findViewById(R.id.lista_opiniones);
			// Booking stays disabled until the details download succeeds; onPostExecute enables it
			// for result -1.
			btnReservar.setEnabled(false);
			btnReservar.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					// An unavailable hotel ignores the tap, a web-only hotel opens dialog 27 to
					// book in the browser, and any other hotel sends a booking event and opens the
					// first booking step.
					if (NHApplication.mHotel.isNoDisponible())
						return;

					if (NHApplication.mHotel.isWeb()) {
						showDialog(27);
					} else {
						// The event label joins the name, an empty field, the two dates, rooms and
						// guests with " | "; the event value is the number of nights.
						String label = NHApplication.mHotel.getName()+" | "+
										" | "+
										NHApplication.mBusquedaPadre.getInputDateFormatGA()+" | "+
										NHApplication.mBusquedaPadre.getOutputDateFormatGA()+" | "+
										NHApplication.mBusquedaPadre.getNumHabitaciones()+" | "+
										NHApplication.mBusquedaPadre.getNumeroHuespedes();
						long value = Long.parseLong(NHApplication.mBusquedaPadre.getNumeroNoches());
						try{
							sendStadistics(true, null, "book hotel", label, value);
						}catch (Exception e) {
						}
						Intent intent = new Intent(InfoHotelActivity.this, ActivityReservaPasoUno.class);
						startActivity(intent);
					}
				}
			});

			// The button text changes for unavailable hotels, but the button is still enabled
			// after a successful download, and the click handler returns early for them.
			if (NHApplication.mHotel.isNoDisponible()){
				btnReservar.setText(R.string.no_disponible);
			}
			// The map view gets its lifecycle calls by hand; onResume is called here once, and
			// onResume of the activity forwards later resumes only.
			mapView.onCreate(savedInstanceState);
			mapView.onResume();

			initDates();
			showStarts();
			
			logo.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View step) {
					Intent intent = new Intent(InfoHotelActivity.this,HomeActivity.class);
					intent.putExtra("pushNHRewards", true);
					startActivity(intent);
				}
			});

			// The first details download is registered in the list before it runs, so an early
			// onStop can cancel it and onStart can restart it.
			DescargarDetallesHotelTask tareaDetalles = new DescargarDetallesHotelTask();
			if (listaHilosDetalles == null)
				listaHilosDetalles = new ArrayList<InfoHotelActivity.DescargarDetallesHotelTask>();
			listaHilosDetalles.add(tareaDetalles);
			tareaDetalles.execute();

			tab_info.setSelected(true);

			// The slide-out end listener is what actually hides the share views, so the closing
			// animation can play before they disappear.
			animationOut = AnimationUtils.loadAnimation(this, R.anim.slide_up_out );
			animationOut.setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationStart(Animation animation) {
				}

				@Override
				public void onAnimationRepeat(Animation animation) {
				}

				@Override
				public void onAnimationEnd(Animation animation) {
					vista_compartir.setVisibility(View.GONE);
					container_compartir.setVisibility(View.GONE);
				}
			});

			animationIn = AnimationUtils.loadAnimation(this, R.anim.slide_up_in);
			animationIn.setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationStart(Animation animation) {
				}

				@Override
				public void onAnimationRepeat(Animation animation) {
				}

				@Override
				public void onAnimationEnd(Animation animation) {
				}
			});

			// Review data is preloaded on a lower-priority thread so the info window and review
			// section can use it later.
			descargarTripAd = new DescargarDatosTripAdvisor();
			descargarTripAd.setPriority(Thread.NORM_PRIORITY - 1);
			descargarTripAd.start();
			String ciudad = NHApplication.mHotel.getCity();
			// For Russian only, a city name ending in "a" gets "y" appended before it goes into
			// the share text.
			if(MisPreferencias.getIdioma(this).equals("ru")){
				if(ciudad.endsWith("a")){
					ciudad += "y";
				}
			}
			texto_compartir = getString(R.string.compartir_uno)+" "+
					ciudad+" "+getString(R.string.compartir_dos)+" "+
					NHApplication.mHotel.getName()+" "+getString(R.string.compartir_tres);
			adapter = new SocialAuthAdapter(new ResponseListener());
			isFirstTime = true;
		} catch (Exception ex) {
			ex.printStackTrace();
			finish();
		}
	}

	/**
	 * An AsyncTask instance runs only once, so each cancelled download is replaced in place by a
	 * new task that is started again.
	 */
	@Override
	protected void onStart() {
		super.onStart();
		// Lista para los descargas de los hoteles.
		if (listaHilosDetalles == null)
			listaHilosDetalles = new ArrayList<InfoHotelActivity.DescargarDetallesHotelTask>();
		for (int i = 0; i < listaHilosDetalles.size(); i++) {
			if (listaHilosDetalles.get(i) != null && listaHilosDetalles.get(i).isCancelled()) {
				listaHilosDetalles.set(i, new DescargarDetallesHotelTask());
				listaHilosDetalles.get(i).execute();
			}
		}
	}

	/**
	 * Unfinished downloads are cancelled with interruption when the screen stops; they then report
	 * isCancelled, which onStart uses to restart them.
	 */
	@Override
	protected void onStop() {
		super.onStop();
		if (listaHilosDetalles != null) {
			for (int i = 0; i < listaHilosDetalles.size(); i++) {
				if (listaHilosDetalles.get(i) != null
						&& listaHilosDetalles.get(i).getStatus() != AsyncTask.Status.FINISHED)
					listaHilosDetalles.get(i).cancel(true);
			}
		}
	}

	/**
	 * The map is destroyed with the activity, and the map and view references are cleared
	 * afterwards.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(mapView != null)
			mapView.onDestroy();
		if(map != null){
			map.clear();
			map = null;
			mapView.destroyDrawingCache();
			mapView = null;
		}
		TealiumManager.tealiumDestroy(tealiumTagger);
	}
	
	/**
	 * Centers the camera on the hotel's coordinates, parsed from strings, animates to zoom level
	 * 14, and adds one marker with its info window open. map.clear() first removes any earlier
	 * marker and route, so ObtainRouteTask calls this to redraw from a clean map. A parse or map
	 * failure is only printed.
	 */
	private void initMapItem(){
		try {
			map = mapView.getMap();
			MapsInitializer.initialize(this);
			map.clear();
			CameraUpdate center = CameraUpdateFactory.newLatLng(new LatLng(Double.parseDouble(NHApplication.mHotel.getLatitude()), Double.parseDouble(NHApplication.mHotel.getLongitude())));
			CameraUpdate zoom = CameraUpdateFactory.zoomTo(14);

			map.moveCamera(center);
			map.animateCamera(zoom);
			map.setInfoWindowAdapter(new InfoMapItemAdapter(this, NHApplication.mHotel, tripAdvisorLoader));
			MarkerOptions poid = new MarkerOptions();
			poid.position(new LatLng(Double.parseDouble(NHApplication.mHotel.getLatitude()), 
					Double.parseDouble(NHApplication.mHotel.getLongitude())));

			poid.icon(BitmapDescriptorFactory.fromResource(R.drawable.tab_map_on));
			Marker marker = map.addMarker(poid);
			marker.showInfoWindow();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * -----------------------------------------------------------------------------------------------------------------
	 * ----------------------------------------------- METODOS
	 * -----------------------------------------------------------------------------------------------------------------
	 * Carga en la cabecera el nombre, la direccion, la distancia y la valoracion del hotel.
	 */
	private void updateActionBarInfo() {
		// The distance line has three forms: distance from the user for a geo-point search,
		// distance from the point of interest for a "poi" destination, and distance from the
		// center otherwise. The rating circles are drawn only when a star value is present.
		hotelNombre.setText(mHotelDetail.getName());
		hotelDireccion.setText(mHotelDetail.getAddress());
		hotelDireccion.setSingleLine(false);
		if (NHApplication.mBusquedaPadre instanceof BusquedaGeoPoint) {
			hotelDistancia.setText(getString(R.string.a_x_distancia)+" "+NHApplication.mHotel.getDistanceFromUserPosition()+getString(R.string.km)+" "+getString(R.string.de_ti));
		} else {
			if (NHApplication.mBusquedaPadre.getDestinyType().equals("poi")) {
				hotelDistancia.setText(getString(R.string.a_x_distancia)+" "+NHApplication.mHotel.getDistanceFromUserPosition()+" "+getString(R.string.km)+" "+
				getString(R.string.del)+" "+((BusquedaDestino) NHApplication.mBusquedaPadre).getDestino());
			} else {
				hotelDistancia.setText(getString(R.string.a_x_distancia)+" "+NHApplication.mHotel.getDistanceFromCenter()+getString(R.string.km)+" "+getString(R.string.centro));
			}
		}
		
		if (NHApplication.mHotel.getTripAdvisorStars() != null) {
			setRate(Float.parseFloat(NHApplication.mHotel.getTripAdvisorStars()));
		}
	}

	/**
	 * Carga todos los datos del hotel en la interfaz, como el precio, la descripcion, las fotos o los servicios.
	 */
	private void setHotelDetails() {
		// Fills the info tab from mHotelDetail after a successful download. Everything sits in one
		// try, so an exception partway leaves the remaining views unfilled.
		try {
			
			updateActionBarInfo();
			galeria_photos.setAdapter(new HotelGalleryAdapter(this,
					mHotelDetail.getPhotos(), HotelGalleryAdapter.TIPO_GALLERY.SMALL));
			galeria_photos.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
										int position, long id) {
					if(Util.hayConexion(InfoHotelActivity.this)){
						Intent intent = new Intent(InfoHotelActivity.this,
								ActivityHotelGallery.class);
						intent.putExtra("HOTEL_DETAIL", mHotelDetail);
						intent.putExtra("INDEX", position);
						startActivity(intent);
					}else{
						showDialog(3);
					}
				}
			});

			// With more than one photo the grid starts selected at the second item.
			try {
				if (((HotelGalleryAdapter) galeria_photos.getAdapter())
						.getCount() > 1)
					galeria_photos.setSelection(1);
			} catch (Exception e) {
				e.printStackTrace();
			}

			// An unavailable hotel and a web-only hotel both swap the price box for the
			// not-available box, and the web case changes its text to a web booking message; only
			// bookable hotels show the price, which is also stored on the shared hotel.
			if (NHApplication.mHotel.isNoDisponible()) {
				findViewById(R.id.container_no_disponible).setVisibility(View.VISIBLE);
				findViewById(R.id.container_precio).setVisibility(View.GONE);
			} else if (NHApplication.mHotel.isWeb()) {
				findViewById(R.id.container_no_disponible).setVisibility(View.VISIBLE);
				findViewById(R.id.container_precio).setVisibility(View.GONE);
				((TextView)findViewById(R.id.no_disponible)).setText(getString(R.string.reservar)+" "+getString(R.string.pagina_web));
			} else {
				precio.setText(mHotelDetail.getBestPrice() + Util.getCurrencySymbol(mHotelDetail.getCurrencyCode()));
				NHApplication.mHotel.setBestPrice(mHotelDetail.getBestPrice());
			}
			
			descripcion_corta.setText(Html.fromHtml(mHotelDetail.getShortDescription()));
			// The services gallery lists hotel services followed by room services.
			List<HotelService> aux = mHotelDetail.getHotelServices();
			aux.addAll(mHotelDetail.getRoomServices());
			galeriaPromociones.setAdapter(new HotelServicesAdapter(this, aux));
			
			// The starting selection depends on the count: more than three items selects index 2,
			// exactly three selects index 1, and fewer keep the default; for example five services
			// start on the third.
			try {
				if (((HotelServicesAdapter) galeriaPromociones.getAdapter()).getCount() > 3)
					galeriaPromociones.setSelection(2);
				else if(((HotelServicesAdapter) galeriaPromociones.getAdapter()).getCount() > 2)
					galeriaPromociones.setSelection(1);
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			
			// The phone is shown underlined, and tapping it opens the dialer with the text trimmed
			// and its dots removed, so "12.34.56" dials 123456.
			SpannableString tlf = new SpannableString(Html.fromHtml(mHotelDetail.getPhone()));
			tlf.setSpan(new UnderlineSpan(), 0, tlf.length(), 0);
			txtTelefono.setText(tlf);
			txtTelefono.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent callIntent = new Intent(Intent.ACTION_DIAL,Uri.parse("tel:"+txtTelefono.getText().toString().trim().replaceAll("\\.", "")));
					startActivity(callIntent);
				}
			});
			// The email is shown underlined, and tapping it opens a chooser with the shown address
			// as the recipient.
			SpannableString mail = new SpannableString(Html.fromHtml(mHotelDetail.getMail()));
			mail.setSpan(new UnderlineSpan(), 0, mail.length(), 0);
			txtMail.setText(mail);
			txtMail.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
					emailIntent.setType("plain/text");
					emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[] { ((TextView)v).getText().toString() });
					startActivity(Intent.createChooser(emailIntent, getString(R.string.title_chooser)));
				}
			});
			
			if(mHotelDetail.getLongDescription()!=null){
				txtDescipcion.setText(Html.fromHtml(mHotelDetail.getLongDescription()));
			}

			List<Restaurant> restaurantes = mHotelDetail.getRestaurants();
			StringBuilder sb = new StringBuilder();

			for (int i = 0; i < restaurantes.size(); i++) {
				sb.append(restaurantes.get(i).toString());
			}
			HotelConditions conditions = mHotelDetail.getConditions();
			StringBuilder sbCondition = new StringBuilder();
			
			// Conditions are joined with <br> between them and rendered as HTML, so each condition
			// gets its own line.
			for (int i = 0; i < conditions.size(); i++) {
				if(i!=0){
					sbCondition.append("<br>");
				}
				HotelCondition con = conditions.getConditions().get(i);
				sbCondition.append(con.toString());
			}
			txtConditions.setText(Html.fromHtml(sbCondition.toString()));
			
			// Sections with no content lose their buttons: no services, no conditions, or no long
			// description.
			if(galeriaPromociones.getAdapter().getCount()<=0){
				boton_servicios_hotel.setVisibility(View.GONE);
			}
			
			if(mHotelDetail.getConditions().size()<=0){
				findViewById(R.id.container_condiciones).setVisibility(View.GONE);
			}
			if(mHotelDetail.getLongDescription()==null){
				boton_descripcion.setVisibility(View.GONE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Almacena el hotel en la lista de consultados.
	 * */
	public void saveHotelDetails() {
		// Records the viewed hotel as a consulted search built from the current global search's
		// dates, nights, guests, promo code and coordinates, with the hotel's city as destination.
		// Nothing is stored while the details are null.
		if (mHotelDetail != null) {
			/* Se añade el hotel a la BD */
			NHApplication.mDbAdapter
					.agregarConsultado(new HotelConsultado(mHotelDetail,
							new BusquedaDestino(
									mHotelDetail.getCity(),
									NHApplication.mBusquedaPadre
											.getFechaEntrada(),
									NHApplication.mBusquedaPadre
											.getFechaSalida(),
									NHApplication.mBusquedaPadre
											.getNumeroNoches(),
									NHApplication.mBusquedaPadre
                                            .getNumeroHuespedes(), "1",NHApplication.mBusquedaPadre
													.getPromotionalCode(), mHotelDetail.getCity(),
											"hotel", NHApplication.mBusquedaPadre
											.getLatitude(),
									NHApplication.mBusquedaPadre
									.getLongitude())));
		}
	}

	/**
	 * The first resume slides in from one side and later resumes from the other. The map view is
	 * resumed here only after the first time, because onCreate already resumed it.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		if(isFirstTime){
			overridePendingTransition(R.anim.slide_in_left,
					R.anim.slide_out_left);
			isFirstTime = false;
		}else{
			overridePendingTransition(R.anim.slide_in_right,
					R.anim.slide_out_right);
			if (mapView != null)
				mapView.onResume();
		}
		
		// When resuming the tag manager fails, a screen track is sent and the resume is tried
		// again.
		try{
			TealiumManager.tealiumResume(tealiumTagger);
		}catch (Exception e) {
			TealiumManager.sendTrackScreen(this, "hotels:"+NHApplication.mHotel.getName()+":paso 0:",
					"event21,prodView", "hotels", true, "hotels:"+NHApplication.mHotel.getName(), true,
					"hotels:"+NHApplication.mHotel.getName()+":paso 0", true, NHApplication.mHotel.getCategory()+";"+NHApplication.mHotel.getName(),
					false, null, null, tealiumTagger);
			TealiumManager.tealiumResume(tealiumTagger);
		}
		
	}

	/**
	 * The map view is paused with the activity, and the transition is set for the screen that
	 * comes next.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		if (mapView != null)
			mapView.onPause();
		TealiumManager.tealiumPause(tealiumTagger);
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
	}
	
	@Override
	protected boolean isRouteDisplayed() {
		return false;
	}

	/**
	 * The request code is a resource id. When the ordering screen returns OK, the reviews list is
	 * re-sorted only if the chosen order differs from the active one.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		if (requestCode == R.id.ActivityOrdenarOpiniones) {
			switch (resultCode) {
			case RESULT_OK:
				Bundle extra = data.getExtras();
				int orden = extra.getInt("Orden");
				if (((ListaOpinionesAdapter) listaOpiniones.getAdapter()).getOrdenActivado() != orden)
					((ListaOpinionesAdapter) listaOpiniones.getAdapter()).ordenarHoteles(orden);
				break;
			}
		}
	}
	
	/**
	 * The first back press closes an open share panel. Otherwise, unless the user has already
	 * rated, a booking-process counter in preferences grows by one before the screen finishes.
	 */
	@Override
	public void onBackPressed() {
		if (isShow) {
			container_compartir.startAnimation(animationOut);
			vista_compartir.setVisibility(View.GONE);
			isShow = false;
		}else{
			
			if(!MisPreferencias.isUserRating(this)){
				int count = MisPreferencias.getBookingProccesCont(this);
				count++;
				MisPreferencias.setBookingProcessCont(this, count);
			}
			finish();
		}
			
	}
	
	
	/**
	 * Loads review info for the shared hotel in the current language on its own thread; any
	 * failure is ignored.
	 */
	private class DescargarDatosTripAdvisor extends Thread{
		@Override
		public void run() {
			try{
				tripAdvisorLoader.getHotelInfo(NHApplication.mHotel, MisPreferencias.getIdioma(InfoHotelActivity.this));
			}catch(Exception e){
			
			}
		}
	}
	
	/**
	 * -----------------------------------------------------------------------------------------------------------------
	 * ----------------------------------------------- HILOS
	 * -----------------------------------------------------------------------------------------------------------------
	 */
	private class DescargarDetallesHotelTask extends
			AsyncTask<Integer, Void, Integer> {
		/**
		 * Result codes: -1 means details parsed with no error, 2 a server error, 3 no connection,
		 * and 0 neither details nor error, which shows nothing.
		 */
		@Override
		protected void onPreExecute() {
			Util.mostrarDialogoCarga(InfoHotelActivity.this);
		}

		/**
		 * The request URL comes from URLManager for the hotel being viewed.
		 */
		@Override
		protected Integer doInBackground(Integer... params) {
			Integer result;
			if (Util.hayConexion(InfoHotelActivity.this)) {

				SaxParserHotelDetail sax = new SaxParserHotelDetail(
						getBaseContext(), URLManager.getUrlBusquedaInfoHotel(
								InfoHotelActivity.this));

				// A parse exception only logs. The error starts cleared, the details keep whatever
				// they held before, and the result falls through to the checks below.
				mErrorServidor = null;
				try {
					sax.parse();
					
					mErrorServidor = sax.getError();
					mHotelDetail = sax.getHotelDetails();
					
				} catch (Exception e) {
					e.printStackTrace();
				}
				// A server error wins even if details were also parsed.
				if (mErrorServidor != null) {
					result = 2;
				} else {
					if (mHotelDetail != null && mErrorServidor == null)
						result = -1;
					else
						result = 0;
				}
			} else {
				result = 3;
			}
			return result;
		}

		/**
		 * The loading dialog is removed before any result is handled. Success enables booking,
		 * fills the views, stores the hotel as consulted and places the marker.
		 */
		@Override
		protected void onPostExecute(Integer result) {
			Util.quitarDialogoCarga();
			switch (result) {
			case -1:
				if (mHotelDetail != null) {
					btnReservar.setEnabled(true);
					setHotelDetails();
					saveHotelDetails();
					initMapItem();
				}
				break;

			// A server error on a hotel that was consulted earlier marks it unavailable and
			// downloads once more; if that retry also fails, the hotel is now unavailable, so
			// dialog 8 shows, which limits this to one retry.
			case 2:
				if (NHApplication.mHotel.isConsultado() && !NHApplication.mHotel.isNoDisponible()) {
					NHApplication.mHotel.setNoDisponible(true);
					new DescargarDetallesHotelTask().execute();
				} else {
					showDialog(8);
				}
				break;

			case 3:
				showDialog(3);
				break;

			default:
				break;
			}
		}
	}

	/**
	 * Each dialog is shown as soon as it is built and also returned. Id 3 is the no-connection
	 * notice, 4 and 8 the server error that closes the screen, and 27 the browser booking prompt.
	 * A build failure prints and returns null.
	 */
	@Override
	public Dialog onCreateDialog(int dialogId) {
		Dialog dialog = null;
		switch (dialogId) {
		case 3:
			try {
				final CustomDialog dialogoNoConexion = new CustomDialog(this,
						android.R.style.Theme_Translucent_NoTitleBar,
						getString(R.string.lo_sentimos),getString(R.string.sin_conexion),
						getString(R.string.cerrar));

				dialog = dialogoNoConexion;
				dialogoNoConexion.show();
				dialogoNoConexion.setListener(new CustomDialog.OnCLick() {
					@Override
					public void btn2Click() {
						dialogoNoConexion.dismiss();
					}
					@Override
					public void btn1Click() {
						dialogoNoConexion.dismiss();
					}
				});
			} catch (Exception ex) {
				ex.printStackTrace();
				dialog = null;
			}
			break;

		case 4:
		case 8:
			String message = null;
			String title = null;
			try {
				// The server's own title and message are used when present; with no message, both
				// fall back to the generic error strings.
				if (mErrorServidor != null) {
					message = mErrorServidor.getMessage();
					title = mErrorServidor.getTitle();
				}

				if (message == null) {
					message = getString(R.string.error_servicios);
					title = getString(R.string.error_servicios_title);
				}

				final CustomDialog dialogoErrorDestino = new CustomDialog(this,
						android.R.style.Theme_Translucent_NoTitleBar,
						title, message,
						getString(R.string.cerrar));
				// This dialog cannot be dismissed by back or outside taps; its only button closes
				// it and finishes the activity.
				dialogoErrorDestino.setCancelable(false);
				dialogoErrorDestino.setCanceledOnTouchOutside(false);
				dialogoErrorDestino.show();
				dialogoErrorDestino.setListener(new CustomDialog.OnCLick() {
					@Override
					public void btn2Click() {
						
					}
					@Override
					public void btn1Click() {
						dialogoErrorDestino.dismiss();
						finish();
					}
				});
				
				dialog = dialogoErrorDestino;
			} catch (Exception ex) {
				ex.printStackTrace();	
				dialog = null;
			}
			break;

		case 27:
			// Accepting opens the web booking URL in a viewer; cancel only dismisses.
			try {
				final CustomDialog dialogoReservarBrowser = new CustomDialog(
						this, android.R.style.Theme_Translucent_NoTitleBar,
						getString(R.string.atencion),
						getString(R.string.msj_reserva_browser),
						getString(R.string.aceptar), getString(R.string.cancelar));
				dialogoReservarBrowser.setCancelable(true);
				dialogoReservarBrowser.setCanceledOnTouchOutside(false);
				dialogoReservarBrowser.show();
				dialogoReservarBrowser.setListener(new CustomDialog.OnCLick() {
					@Override
					public void btn2Click() {
						dialogoReservarBrowser.dismiss();
					}
					@Override
					public void btn1Click() {
						dialogoReservarBrowser.dismiss();
						Intent i = new Intent(Intent.ACTION_VIEW);
						// A base URL that has no query gets "?" before the parameters, and one
						// that already has a "?" gets "&", so the query stays well formed.
						StringBuilder build = new StringBuilder();
						build.append(mHotelDetail.getReserveURL());
						if(mHotelDetail.getReserveURL().contains("?")){
							build.append("&");
						}else{
							build.append("?");
						}
						build.append("language=");
						build.append(MisPreferencias.getIdioma(InfoHotelActivity.this));
						build.append("&fecha_entrada=");
						// Entry and exit dates are formatted by the search's own reservation
						// format; the child count is always sent as 0.
						build.append(NHApplication.mBusquedaPadre.getFechaReserva(NHApplication.mBusquedaPadre.getFechaEntrada()));
						build.append("&fecha_salida=");
						build.append(NHApplication.mBusquedaPadre.getFechaReserva(NHApplication.mBusquedaPadre.getFechaSalida()));
						build.append("&rooms=");
						build.append(NHApplication.mBusquedaPadre.getNumHabitaciones());
						build.append("&nadultos=");
						build.append(NHApplication.mBusquedaPadre.getNumeroHuespedes());
						build.append("&nchilds1=0");
						build.append("&type="+getString(R.string.sufijo_type_android));
						
						// Three specific detail ids get a fixed extra id_hotel parameter; all
						// other hotels get none.
						if(mHotelDetail.getId().equals("572")){
							build.append("&id_hotel=V4VEI48");
						}else if(mHotelDetail.getId().equals("583")){
							build.append("&id_hotel=C5VEV53");
						}else if(mHotelDetail.getId().equals("573")){
							build.append("&id_hotel=V5VEI49");
						}
						
						Log.i("Reservar por web: " + build.toString());
						i.setData(Uri.parse(build.toString()));
						startActivity(i);
					}
				});
				dialog = dialogoReservarBrowser;
			} catch (Exception ex) {
				ex.printStackTrace();
				dialog = null;
			}
			break;
		}

		return dialog;
	}
	
	/**
	 * Fills the entry and exit boxes and the guest count from the global search. For example, in a
	 * Spanish locale "martes 5 marzo" splits into three tokens and shows 5, MAR and MAR.
	 */
	private void initDates(){
		String[] aux = formato.format(NHApplication.mBusquedaPadre.getFechaEntrada()).split(" ");
		
		// "EEEE d MMMM" normally splits into day name, day number and month. If a name itself
		// contains a space, the fourth token is taken as the month. The day and month names are
		// cut to at most three characters.
		if(aux.length>3)
			aux[2] = aux[3];
		
		((TextView) findViewById(R.id.numero_entrada)).setText(aux[1].replace(" ", ""));
		((TextView) findViewById(R.id.dia_entrada)).setText(aux[0].substring(0, Math.min(3, aux[0].length()))
				.toUpperCase());
		((TextView) findViewById(R.id.mes_entrada)).setText(aux[2].replace(" ", "")
				.substring(0, Math.min(3, aux[2].length())).toUpperCase());

		aux = formato.format(NHApplication.mBusquedaPadre.getFechaSalida()).split(" ");
		
		if(aux.length>3)
			aux[2] = aux[3];
		
		((TextView) findViewById(R.id.numero_salida)).setText(aux[1].replace(" ", ""));
		((TextView) findViewById(R.id.dia_salida)).setText(aux[0].substring(0, Math.min(3, aux[0].length())).toUpperCase());
		((TextView) findViewById(R.id.mes_salida)).setText(aux[2].replace(" ", "")
				.substring(0, Math.min(3, aux[2].length())).toUpperCase());
		
		((TextView) findViewById(R.id.huespedes)).setText(NHApplication.mBusquedaPadre.getNumeroHuespedes());
		
	}
	
	/**
	 * Clears the star slots from the category count up to the fifth; for "3", slots 3 and 4 are
	 * cleared, leaving three stars. A non-numeric value throws, and the try in onCreate then
	 * finishes the screen.
	 */
	private void showStarts(){
		int starts = Integer.parseInt(NHApplication.mHotel.getStars());
		for (int i = starts; i < 5; i++) {
			estrellas[i].setImageDrawable(null);
		}
	}
	
	/**
	 * Negative values draw nothing. Five or more lights all five circles. Otherwise the whole part
	 * is lit, the first following circle is half when there is a fraction, and the rest are off;
	 * 3.5 gives three on, one half and one off, and 4.0 gives four on and one off.
	 */
	public void setRate(float value){
		if(value < 0)
			return;
		
		float mValue = value;
		int iValue = (int)mValue;
		if(value >= 5){
			for (int i = 0; i < 5; i++) {
				circulos[i].setImageResource(R.drawable.star_tripadvisor_on);
			}
		}else{
			for (int i = 0; i < iValue; i++) {
				circulos[i].setImageResource(R.drawable.star_tripadvisor_on);
			}
			
			for (int i = iValue; i < 5; i++) {
				if(mValue-iValue > 0 && mValue-iValue < 1){
					circulos[i].setImageResource(R.drawable.star_tripadvisor_half);
					// Setting mValue to the whole part makes the fraction zero, so only one half
					// circle is drawn.
					mValue = iValue;
				}else{
					circulos[i].setImageResource(R.drawable.star_tripadvisor_off);
				}
			}
		}

		
		// After a 200 ms pause on the calling thread, the summaries are fetched by review id in
		// the device language. Any exception in this block, including a non-numeric review count,
		// hides both review containers.
		try{
			Thread.sleep(200);
		// Sin un numero de opiniones valido se ocultan las opiniones
		Integer.parseInt(NHApplication.mHotel.getTripAdvisorOpiniones());
		if(NHApplication.mHotel.getTripAdvisorId() != null){
			try{
				Hotel2 hotel = tripAdvisorLoader.getHotelInfo(NHApplication.mHotel.getTripAdvisorId(), getResources().getConfiguration().locale.getLanguage());
				mOpiniones = hotel.getUserReviewSummaries();
			}catch (Exception e) {
				e.printStackTrace();
				mOpiniones = null;
			}
		}else{
			mOpiniones = null;
		}

		// With at least one summary, the count and caption are shown and the container opens the
		// review list; otherwise both review containers are hidden.
		if(mOpiniones != null && mOpiniones.length>0){
			num_opiniones.setText(NHApplication.mHotel.getTripAdvisorOpiniones());
			texto_comentarios.setText(getString(R.string.texto_comentarios));
			container_comentarios.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					try{
						sendStadistics(true, null, "view reviews", NHApplication.mHotel.getName(), 0L);
					}catch (Exception e) {
					}
					// The list screen gets a copy of the summaries plus the count and detail URL
					// from a fresh fetch, which are also stored on mHotelDetail.
					Intent intent = new Intent(InfoHotelActivity.this, ActivityListaOpiniones.class);
					intent.putExtra("Opiniones",  new ArrayList<UserReviewSummary>(Arrays.asList(mOpiniones)));
					
					Hotel2 tripHotel = tripAdvisorLoader.getHotelInfo(NHApplication.mHotel.getTripAdvisorId(),
							MisPreferencias.getIdioma(InfoHotelActivity.this));
					
					try {
						mHotelDetail.setTripAdvisorOpiniones(String
								.valueOf(tripHotel.getTotalUserReviewCount()));
						mHotelDetail.setTripAdvisorURL(tripHotel.getHotelDetailUrl());
						intent.putExtra("NumOpiniones",
								mHotelDetail.getTripAdvisorOpiniones());
						intent.putExtra("opinionesURL",
								mHotelDetail.getTripAdvisorURL());
					}catch(Exception e){
						e.printStackTrace();
						intent.putExtra("NumOpiniones",
								String.valueOf(tripHotel.getTotalUserReviewCount()));
						intent.putExtra("opinionesURL", tripHotel.getHotelDetailUrl());
					}
					
					intent.putExtra("Hotel",NHApplication.mHotel.getName());
					startActivity(intent);
				}
			});
			
		}else{
			container_opiniones.setVisibility(View.GONE);
			container_comentarios.setVisibility(View.GONE);
		}

	
		}catch(Exception e){
			container_opiniones.setVisibility(View.GONE);
			container_comentarios.setVisibility(View.GONE);
		}
	}

	/**
	 * Builds the file-name part of an image URL from a hotel name: spaces become hyphens, letters
	 * become lowercase, and NFD splits accented letters so that their non-ASCII marks can be
	 * dropped; "Hotel Ópera Centro" becomes "hotel-opera-centro".
	 */
	private String converHotelImageUrl(String url) {
		
		url = url.replace(" ", "-");
		url = url.toLowerCase();
		url = Normalizer.normalize(url, Normalizer.Form.NFD);
		url = url.replaceAll("[^\\p{ASCII}]", "");
		return url;
	}

	/**
	 * After social login completes, the share text is posted as a status and the result goes to
	 * MessageListener; back, cancel and errors do nothing.
	 */
	private final class ResponseListener implements DialogListener {
		@Override
		public void onComplete(Bundle values) {
			adapter.updateStatus(texto_compartir,new MessageListener(), true);
		}

		@Override
		public void onBack() {
		}

		@Override
		public void onCancel() {
		}

		@Override
		public void onError(SocialAuthError arg0) {
		}
	}
	
	/**
	 * HTTP status 200, 201 or 204 counts as posted; any other status shows the not-posted toast.
	 */
	private final class MessageListener implements SocialAuthListener<Integer> {
		@Override
		public void onExecute(String providerName, Integer t) {
			Integer status = t;
			if (status.intValue() == 200 || status.intValue() == 201
					|| status.intValue() == 204)
				Toast.makeText(InfoHotelActivity.this, "Message posted", Toast.LENGTH_LONG).show();
			else
				Toast.makeText(InfoHotelActivity.this, "Message not posted", Toast.LENGTH_LONG).show();
		}

		@Override
		public void onError(SocialAuthError e) {
		}
	}
	
	/**
	 * Gets a route from the user's last known location to the hotel in route_type mode and draws
	 * it. The result is -1 when there is no location or no JSON reply, and 0 when JSON arrived.
	 */
	private class ObtainRouteTask extends AsyncTask<Void, Void, Integer>{
		private JSONObject json;
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			Util.mostrarDialogoCarga(InfoHotelActivity.this);
		}

		@Override
		protected Integer doInBackground(Void... params) {
			int result = -1;
			if(LocationServicesManager.getLocation() != null){
				json = Util.getJSONObject(LocationServicesManager.createUrlRoute(InfoHotelActivity.this, LocationServicesManager.getLocation().getLatitude(), 
						LocationServicesManager.getLocation().getLongitude(), 
						Double.parseDouble(NHApplication.mHotel.getLatitude()), 
						Double.parseDouble(NHApplication.mHotel.getLongitude()), route_type),
						false, null);
				if(json!= null){
					result = 0;
				}
			}
			return result;
		}

		/**
		 * On success the map is reset through initMapItem, which removes any earlier route, and
		 * the path is drawn. The directions button is enabled only when drawing succeeded; each
		 * failure shows the no-route toast and turns it off.
		 */
		@Override
		protected void onPostExecute(Integer result) {
			super.onPostExecute(result);
			Util.quitarDialogoCarga();
			if(result == -1){
				Toast.makeText(InfoHotelActivity.this, getString(R.string.no_ruta), Toast.LENGTH_LONG).show();
				containerInstructions.setEnabled(false);
				instructions.setImageResource(R.drawable.instructions_off);
			}else{
				initMapItem();
				boolean ok = LocationServicesManager.drawPath(map, json);
				if(!ok){
					Toast.makeText(InfoHotelActivity.this, getString(R.string.no_ruta), Toast.LENGTH_LONG).show();
					containerInstructions.setEnabled(false);
					instructions.setImageResource(R.drawable.instructions_off);
				}else{
					containerInstructions.setEnabled(true);
					instructions.setImageResource(R.drawable.instructions_on);
				}
			}
		}
		
	}
	
	/**
	 * Every hit carries the hotel's id, name and category. Events go under "Hotel Page" with the
	 * given action, label and value, and screen views are named "Hotel Page/<hotel
	 * name>/<section>".
	 */
	private void sendStadistics(boolean event , String seccion, String action, String label, long value) {
		GAParameters parameters = new GAParameters();
		parameters.setProductid(NHApplication.mHotel.getId());
		parameters.setProductName(NHApplication.mHotel.getName());
		parameters.setProductBand(NHApplication.mHotel.getCategory());
		
		if(event){
			GAStadisticsTracker.sendEvent(this, "Hotel Page", null, "Hotel Page", action, label, value, false, false, true, parameters);
		}else{
			GAStadisticsTracker.sendAppView(this, "Hotel Page/" + NHApplication.mHotel.getName() + "/" + seccion,
					null, false, false, true, parameters);
		}
		
	}
}
