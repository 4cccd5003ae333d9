/*
 * Home search form that reads and writes the app-wide search object NHApplication.mBusquedaPadre,
 * which is either a BusquedaGeoPoint (search around the device) or a BusquedaDestino (named
 * destination). onCreateView binds the views and listeners and fills default dates with initDates.
 * onStart checks the location providers and applies any pending link data. onResume redraws the
 * whole form from the shared search through setBusqueda, and onPause writes the form back into it,
 * so other screens and the next resume see the same values. Buttons open the hotel list or the
 * destination chooser, and onCreateDialog builds the numbered dialogs that every path shows.
 */
package com.daltetra.nh.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Geocoder;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daltetra.nh.NHApplication;
import com.daltetra.nh.R;
import com.daltetra.nh.activities.ActivityRecientesAutomatico;
import com.daltetra.nh.activities.HomeActivity;
import com.daltetra.nh.activities.HotelListActivity;
import com.daltetra.nh.activities.MainActivity;
import com.daltetra.nh.mo2oStatistics.Statics;
import com.daltetra.nh.model.busqueda.BusquedaDestino;
import com.daltetra.nh.model.busqueda.BusquedaGeoPoint;
import com.daltetra.nh.model.busqueda.BusquedaPadre;
import com.daltetra.nh.util.MisPreferencias;
import com.daltetra.nh.util.Util;
import com.daltetra.nh.util.location.LocationServicesManager;
import com.daltetra.nh.util.stadistics.GAStadisticsTracker;
import com.daltetra.nh.util.stadistics.TealiumManager;
import com.daltetra.nh.views.PickerView;
import com.daltetra.nh.widgets.dialogs.CustomDialog;
import com.tealium.mobile.android.TealiumTagger;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class HomeFragment extends MainFragment{

	private NHApplication application;

	private TextView busqueda;
	private EditText codigo_promocion;
	private EditText promoInput;
	private RelativeLayout fechaEntrada;
	private RelativeLayout fechaSalida;
	private Button posicion;
	private Button buscar;
	private PickerView picker;
	/**
	 * Pattern "EEEE d MMMM" in the device locale; every date display splits its output on spaces
	 * into weekday, day number and month.
	 */
	private SimpleDateFormat formato;
	/**
	 * Check-in and check-out dates mirrored from the shared search; they are reassigned by
	 * initDates, setBusqueda, the date listeners and link data, and written back in onPause.
	 */
	private Date mDateInicio;
	private Date mDateFinal;
	private View view;
	/**
	 * Three labels for check-in: index 0 the day number, 1 the weekday cut to three upper-case
	 * characters, 2 the month cut the same way; outputViews holds the same three for check-out.
	 */
	private TextView[] inputViews;
	private TextView[] outputViews;
	private ViewPager imagenes;

	private TealiumTagger tealiumTagger;

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		final View view = inflater.inflate(R.layout.fragment_home_layout, container, false);
        this.view = view;

		
		// Densities 0.75 and 1 load the low-resolution banner and all others the high-resolution
		// one; the URL is base string, resolution part, language code from preferences, then
		// ".jpg". The Double is unboxed for the == comparisons.
		final Double currentDensity = Util.getDensity(getActivity());
		if (currentDensity == 0.75 || currentDensity == 1) {
			try {
				NHApplication.loader.displayImageSrc(getActivity().getString(R.string.url_home_image)+getActivity().getString(R.string.min_res_home) + MisPreferencias.getIdioma(getActivity())+ ".jpg", getActivity(), (ImageView) view.findViewById(R.id.home_image), R.drawable.img_preloader_inicio, true);
			}catch (final Exception e){
				NHApplication.loader.displayImageSrc(getActivity().getString(R.string.url_home_image)+ getActivity().getString(R.string.min_res_home)+MisPreferencias.getIdioma(getActivity())+".jpg", getActivity(), (ImageView) view.findViewById(R.id.home_image), R.drawable.img_preloader_inicio, true);
			}
		}else{
			try {
				NHApplication.loader.displayImageSrc(getString(R.string.url_home_image)+ getString(R.string.max_res_home)+MisPreferencias.getIdioma(getActivity())+".jpg", getActivity(), (ImageView) view.findViewById(R.id.home_image), R.drawable.img_preloader_inicio, true);
			}catch (final Exception e){
				NHApplication.loader.displayImageSrc(getActivity().getString(R.string.url_home_image)+ getActivity().getString(R.string.max_res_home)+MisPreferencias.getIdioma(getActivity())+".jpg", getActivity(), (ImageView) view.findViewById(R.id.home_image), R.drawable.img_preloader_inicio, true);
			}
		}

		((ImageView)view.findViewById(R.id.home_image)).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(final View v) {
				((HomeActivity)getActivity()).displayView(15);
			}
		});

		formato = new SimpleDateFormat("EEEE d MMMM",getResources().getConfiguration().locale);
		fechaEntrada = (RelativeLayout) view.findViewById(R.id.fecha_entrada);
		fechaSalida = (RelativeLayout) view.findViewById(R.id.fecha_salida);
		buscar = (Button) view.findViewById(R.id.buscar_hotoles);
		busqueda = (TextView) view.findViewById(R.id.buscar);
		promoInput = (EditText) view.findViewById(R.id.promo);
		picker = (PickerView) view.findViewById(R.id.numero_adultos);
		posicion = (Button) view.findViewById(R.id.boton_posicion);
		// codigo_promocion and promoInput are bound to the same R.id.promo EditText, so the text
		// watcher below and fillHomeDataWithLinkData act on one view.
		codigo_promocion = (EditText) view.findViewById(R.id.promo);
		inputViews = new TextView[3];
		inputViews[0] = (TextView) view.findViewById(R.id.numero_entrada);
		inputViews[1] = (TextView) view.findViewById(R.id.dia_entrada);
		inputViews[2] = (TextView) view.findViewById(R.id.mes_entrada);
		outputViews = new TextView[3];
		outputViews[0] = (TextView) view.findViewById(R.id.numero_salida);
		outputViews[1] = (TextView) view.findViewById(R.id.dia_salida);
		outputViews[2] = (TextView) view.findViewById(R.id.mes_salida);

		posicion.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(final View v) {
				final LocationManager locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE );
				// Both halves must hold: the device has each provider, and neither is switched on.
				// If either provider is enabled, the code goes to the last branch instead.
				if (Util.isGpsAvailable(getActivity())&& !(locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER))
						&&(Util.isNetworkProviderAvailable(getActivity())&& !(locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)))){//si es posible encender GPS pero no está encendido se pide al usuario que lo encienda
					// The location dialog here is suppressed only while NHApplication.gpsOn is
					// set; the label is reset to the plain search text either way.
					if (!NHApplication.gpsOn){
						onCreateDialog(5).show();
					}
					busqueda.setText(getString(R.string.buscar));
				} else if (!Util.isGpsAvailable(getActivity())&&!Util.isNetworkProviderAvailable(getActivity()) ){
					busqueda.setText(getString(R.string.buscar));
					onCreateDialog(5).show();
				}else{
					// A location fix must already exist; without one the label falls back and no
					// search starts.
					if (LocationServicesManager.getLocation()!=null){
						busqueda.setText(getString(R.string.around_current_location));
						// A fresh geo search replaces whatever search was in place, so every field
						// it needs is copied from the form before the hotel list opens. The room
						// count is always "1".
						NHApplication.mBusquedaPadre = new BusquedaGeoPoint();
						NHApplication.mBusquedaPadre.setFechaEntrada(mDateInicio);
						NHApplication.mBusquedaPadre.setFechaSalida(mDateFinal);
						NHApplication.mBusquedaPadre.setNumeroHuespedes(String.valueOf(picker.getValue()));
						// Nights are derived from the two form dates by Util.getDiferenciaNoches
						// and stored as text, which sendGAEvent later parses back to a long.
						NHApplication.mBusquedaPadre.setNumeroNoches(String.valueOf(Util.getDiferenciaNoches(mDateInicio, mDateFinal)));
						NHApplication.mBusquedaPadre.setNumHabitaciones("1");

						// Analytics failures, such as a missing location or an unparsable night
						// count, are caught so they never block the search.
						try {
							sendGAEvent();
						}catch (final Exception e){
							e.printStackTrace();
						}

						final Intent intent = new Intent(getActivity(), HotelListActivity.class);
						getActivity().startActivity(intent);
					}else{
						busqueda.setText(getString(R.string.buscar));
					}
				}
			}
		});

		busqueda.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(final View v) {
				final Intent	intent	= new Intent(getActivity(), ActivityRecientesAutomatico.class);
				// Form values are written into the current shared search before the chooser opens,
				// so setBusqueda redraws the same guests and dates when the fragment resumes.
				NHApplication.mBusquedaPadre.setNumeroHuespedes(String.valueOf(picker.getValue()));
				NHApplication.mBusquedaPadre.setFechaEntrada(mDateInicio);
				NHApplication.mBusquedaPadre.setFechaSalida(mDateFinal);
				NHApplication.mBusquedaPadre.setNumHabitaciones("1");
				startActivity(intent);
			}
		});

		buscar.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(final View v) {
				final LocationManager locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE );
				// A geo search is refused with dialog 6 when both providers exist but are off. Any
				// other case, including a destination search, proceeds straight to the hotel list.
				if(NHApplication.mBusquedaPadre instanceof BusquedaGeoPoint
						&& Util.isGpsAvailable(getActivity())
						&& !(locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER))
						&& Util.isNetworkProviderAvailable(getActivity())
						&& !(locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)))
				{
					onCreateDialog(6).show();
				}else{
					NHApplication.mBusquedaPadre.setNumeroHuespedes(String.valueOf(picker.getValue()));
					NHApplication.mBusquedaPadre.setFechaEntrada(mDateInicio);
					NHApplication.mBusquedaPadre.setFechaSalida(mDateFinal);
					NHApplication.mBusquedaPadre.setNumHabitaciones("1");
					try {
						sendGAEvent();
					}catch (final Exception e){
						e.printStackTrace();
					}
					final Intent intent = new Intent(getActivity(), HotelListActivity.class);
					getActivity().startActivity(intent);
				}
			}
		});

		// HomeActivity supplies the click listener; the callback re-reads both dates from the
		// shared search, so the fields follow whatever the picker stored there.
		fechaEntrada.setOnClickListener(((HomeActivity) getActivity()).getDateInputListener(inputViews, outputViews, true, new MainActivity.clickDateAction() {

			@Override
			public void doAction() {
				mDateInicio = NHApplication.mBusquedaPadre.getFechaEntrada();
				mDateFinal = NHApplication.mBusquedaPadre.getFechaSalida();
			}
		}));

		// Only check-out labels are passed here, but the callback still refreshes both fields,
		// since the stored entry date may have changed too.
		fechaSalida.setOnClickListener(((HomeActivity) getActivity()).getDateOutputListener(outputViews, true, new MainActivity.clickDateAction() {

			@Override
			public void doAction() {
				mDateInicio = NHApplication.mBusquedaPadre.getFechaEntrada();
				mDateFinal = NHApplication.mBusquedaPadre.getFechaSalida();
			}
		}));

		codigo_promocion.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
				// Each keystroke stores the full current text as the promotional code, so the
				// search always holds the latest value, including an empty one.
				NHApplication.mBusquedaPadre.setPromotionalCode(String.valueOf(s));
			}

			@Override
			public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
			}

			@Override
			public void afterTextChanged(final Editable s) {}
		});

		// Runs after the labels and picker are bound because it writes to inputViews and
		// outputViews and reads picker.
		initDates();

		try {
			// Screen tracking is wrapped so that a failure inside TealiumManager does not stop the
			// view from being returned.
			TealiumManager.sendTrackScreen(getActivity(), "home", "event21", "home",
					false, null, false, null, false, null, false, null, null, tealiumTagger);
		} catch (final Exception e) {
			e.printStackTrace();
		}


return view;
	}

	@Override
	public void onBackPressed() {
		// Leaving home resets the session flags so that the location prompt and promo field start
		// fresh, closes the database adapter, and swaps in a blank geo search whose type is 0 and
		// whose summary and city-country are null. It then clears the location, turns GPS off and
		// finishes the activity.
		Statics.setStarting(true);
		NHApplication.codigo_promocional=false;
		NHApplication.mostrado=false;
		NHApplication.mDbAdapter.cerrar();
		NHApplication.mBusquedaPadre = new BusquedaGeoPoint(){

			@Override
			public int getTipoBusqueda() {
				return 0;
			}

			@Override
			public String getResumen(NHApplication mContext) {
				return null;
			}

			@Override
			public String getCiudadPais(Context ctx) {
				return null;
			}
		};
		LocationServicesManager.resetLocation();
		LocationServicesManager.turnGPSOff(getActivity());
		((HomeActivity)getActivity()).finish();
	}

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		application = (NHApplication) getActivity().getApplication();
		try {
			GAStadisticsTracker.sendAppView(application,"Home", null, false, false, false, null);
		} catch (final Exception e) {}
		try {
			// When the launching intent carries a "message" extra, the activity handles the intent
			// first and dialog 9 then shows NHApplication.notification's message.
			if (getActivity().getIntent().getExtras().getString("message") != null) {//getExtras puede ser null; la excepción se captura abajo
				((HomeActivity)getActivity()).onNewIntent(getActivity().getIntent());
				onCreateDialog(9).show();
			}

		} catch (final Exception e) {}

		// The pre-environment notice, dialog 38, appears whenever the entorno_pre boolean resource
		// is true.
		if (getResources().getBoolean(R.bool.entorno_pre)){
			onCreateDialog(38).show();
		}
		// A newer version in the MO2O data, told once a start: 31 only lets update, 32 update or go on, 30 only close.
		if (NHApplication.mo2oAlert != null && NHApplication.mo2oAlert.isActiveAlert()) {
			// Example: update on and continue off gives 31; update off gives 30 whatever the
			// continue flag holds.
			onCreateDialog(NHApplication.mo2oAlert.isActiveButtonUpdate() ? (NHApplication.mo2oAlert.isActiveButtonContinue() ? 32 : 31) : 30).show();
			// Clearing the flag after showing keeps later creations of this fragment from
			// repeating the alert.
			NHApplication.mo2oAlert.setActiveAlert(false);
		}
		setNotificaciones();
	}

	/**
	 * Applies an incoming link's destination, dates, guests and promo code to the form and the
	 * shared search, skipping each empty field, then marks the link handled so onStart applies it
	 * only once.
	 */
	private void fillHomeDataWithLinkData(){
		String[] fecha;
		if (!NHApplication.nhLink.getDestino().equalsIgnoreCase("")) {
			busqueda.setText(NHApplication.nhLink.getDestino());
		}
		if (!NHApplication.nhLink.getCheckInDate().equalsIgnoreCase("")) {
			// Link dates are split on "-" as day, month, year: a day of 7 and month 3 become
			// setDate(7) and setMonth(2), because Date months count from zero, and the year is
			// stored minus 1900 as setYear expects.
			fecha = NHApplication.nhLink.getCheckInDate().split("-");
			mDateInicio.setDate(Integer.parseInt(fecha[0]));
			mDateInicio.setMonth(Integer.parseInt(fecha[1])-1);
			mDateInicio.setYear(Integer.parseInt(fecha[2])-1900);
			NHApplication.mBusquedaPadre.setFechaEntrada(mDateInicio);
		}
		if (!NHApplication.nhLink.getCheckOutDate().equalsIgnoreCase("")) {
			fecha = NHApplication.nhLink.getCheckOutDate().split("-");
			mDateFinal.setDate(Integer.parseInt(fecha[0]));
			mDateFinal.setMonth(Integer.parseInt(fecha[1])-1);
			mDateFinal.setYear(Integer.parseInt(fecha[2])-1900);
			NHApplication.mBusquedaPadre.setFechaSalida(mDateFinal);
		}
		if (!NHApplication.nhLink.getPeople().equalsIgnoreCase("")) {
			// The guest count must parse as an integer; the picker value, not the raw text, is
			// then copied to the search.
			picker.setValue(Integer.parseInt(NHApplication.nhLink.getPeople()));
			NHApplication.mBusquedaPadre.setNumeroHuespedes(String.valueOf(picker.getValue()));
		}
		// The promo field is shown only when the link carries a code; otherwise it is cleared and
		// hidden.
		if (!NHApplication.nhLink.getPromoCode().equalsIgnoreCase("")) {
			promoInput.setText(NHApplication.nhLink.getPromoCode());
			promoInput.setVisibility(View.VISIBLE);
		}else{
			promoInput.setText("");
			promoInput.setVisibility(View.INVISIBLE);
		}
		NHApplication.nhLink.setTratado(true);
	}

	private void setNotificaciones(){

		// The notifications dialog appears only while no preference is stored under the
		// notificacionesHabilitadas key.
		if (!MisPreferencias.exists(getActivity(), getString(R.string.notificacionesHabilitadas))) {
			onCreateDialog(25).show();
		}
	}

	/**
	 * Fills a default stay of today to tomorrow, but only for whichever date the shared search
	 * lacks; existing dates are left untouched for setBusqueda to show.
	 */
	private void initDates(){
		try{
			if (NHApplication.mBusquedaPadre.getFechaEntrada()==null){
				// Midnight today is used only for the labels; the stored entry date and
				// mDateInicio come from a second Calendar.getInstance() and keep the current time
				// of day.
				final Calendar calendar = Calendar.getInstance();
				calendar.set(Calendar.HOUR_OF_DAY, 0);
				calendar.set(Calendar.MINUTE, 0);
				calendar.set(Calendar.SECOND, 0);
				calendar.set(Calendar.MILLISECOND, 0);
				// Splitting "EEEE d MMMM" yields weekday, day, month; in the English locale,
				// "Monday 5 March" shows "5", "MON", "MAR". When the text has more than three
				// words, the fourth is taken as the month.
				String[] aux = formato.format(calendar.getTime()).split(" ");
				if(aux.length>3)
					aux[2]=aux[3];
				inputViews[0].setText(aux[1].replace(" ", ""));
				inputViews[1].setText(aux[0].substring(0, Math.min(3, aux[0].length())).toUpperCase());
				inputViews[2].setText(aux[2].replace(" ", "").substring(0, Math.min(3, aux[2].length())).toUpperCase());
				NHApplication.mBusquedaPadre.setFechaEntrada(Calendar.getInstance().getTime());
				mDateInicio = Calendar.getInstance().getTime();
			}
			if (NHApplication.mBusquedaPadre.getFechaSalida()==null){
				final Calendar calendar = Calendar.getInstance();
				// Check-out defaults to one day after today at midnight, and this same instant is
				// stored in the search and in mDateFinal.
				calendar.add(Calendar.DATE, 1);
				calendar.set(Calendar.HOUR_OF_DAY, 0);
				calendar.set(Calendar.MINUTE, 0);
				calendar.set(Calendar.SECOND, 0);
				calendar.set(Calendar.MILLISECOND, 0);
				String[] aux = formato.format(calendar.getTime()).split(" ");
				if(aux.length>3)
					aux[2]=aux[3];
				outputViews[0].setText(aux[1].replace(" ", ""));
				outputViews[1].setText(aux[0].substring(0, Math.min(3, aux[0].length())).toUpperCase());
				outputViews[2].setText(aux[2].replace(" ", "").substring(0, Math.min(3, aux[2].length())).toUpperCase());
				NHApplication.mBusquedaPadre.setFechaSalida(calendar.getTime());
				mDateFinal = calendar.getTime();
			}
			// Nights and guests are recomputed even when neither date was missing; any exception
			// here is caught and printed, leaving the form as drawn.
			NHApplication.mBusquedaPadre.setNumeroNoches(String.valueOf(Util.getDiferenciaNoches(mDateInicio, mDateFinal)));
			NHApplication.mBusquedaPadre.setNumeroHuespedes(String.valueOf(picker.getValue()));
		}catch (final Exception e) {
			e.printStackTrace();
		}
	}


	@Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data){
    	// On RESULT_OK the "LOCATION" extra selects the label: true keeps the current search and
    	// shows the around-me text, false replaces the search with a new BusquedaDestino and shows
    	// the "DESTINO" extra.
    	if (resultCode == Activity.RESULT_OK ){
    		final Boolean locationSelected= data.getExtras().getBoolean("LOCATION");
    		if (locationSelected ){
    			busqueda.setText(getString(R.string.around_current_location));
    		}else{
    		 	NHApplication.mBusquedaPadre = new BusquedaDestino();
    		    busqueda.setText(data.getExtras().getString("DESTINO"));
    		   }
    	}
    	// The form is redrawn for every result code, including the return from the
    	// location-settings screen opened with request 265.
    	setBusqueda();

    }

	@Override
	public void onStart(){
		super.onStart();

		// Clearing the cached hotel list makes the next search load its results again.
		NHApplication.mHoteles = null;
		final LocationManager locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE );
		if (Util.isGpsAvailable(getActivity())&& !(locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER))
			&&(Util.isNetworkProviderAvailable(getActivity())&& !(locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)))){//si es posible encender GPS pero no está encendido se pide al usuario que lo encienda
			// The mostrado flag limits the prompt to once until onBackPressed clears it, unless
			// gpsOn already suppresses it.
			if (!NHApplication.gpsOn && !NHApplication.mostrado){
				onCreateDialog(5).show();
				NHApplication.mostrado=true;
			}
			busqueda.setText(getString(R.string.buscar));

		} else if (!Util.isGpsAvailable(getActivity())&&!Util.isNetworkProviderAvailable(getActivity()) ){
			busqueda.setText(getString(R.string.buscar));
		}else{
			// GPS is turned on only in this branch, where a provider is usable; onStop turns it
			// off again.
			LocationServicesManager.turnGPSOn(getActivity());
			if (LocationServicesManager.getLocation()!=null){
				busqueda.setText(getString(R.string.around_current_location));
			}else{
				busqueda.setText(getString(R.string.buscar));
			}
		}

        // Link data is applied in onStart, before onResume's setBusqueda redraws the form from the
        // search it has just updated.
        if(NHApplication.nhLink != null && !NHApplication.nhLink.isTratado())
        	fillHomeDataWithLinkData();
	}

	@Override
	public void onStop(){
		// Turned off before super.onStop so GPS is not left running while the fragment is hidden.
		LocationServicesManager.turnGPSOff(getActivity());
		super.onStop();
	}

	@Override
	public void onResume(){
		super.onResume();
		// The promo field is only ever made visible here; hiding it is left to
		// fillHomeDataWithLinkData.
		if (NHApplication.codigo_promocional){
			codigo_promocion.setVisibility(View.VISIBLE);
		}
		setBusqueda();
		// If resuming the tagger throws, the screen is tracked again before a second resume
		// attempt, which is not guarded.
		try {
			TealiumManager.tealiumResume(tealiumTagger);
		} catch (final Exception e) {
			TealiumManager.sendTrackScreen(getActivity(), "home", "event21", "home",
					false, null, false, null, false, null, false, null, null, tealiumTagger);
			TealiumManager.tealiumResume(tealiumTagger);
		}
	}

	@Override
	public void onPause(){
		super.onPause();
		// Writes the visible guests and dates back into the shared search, with nights recomputed
		// and rooms fixed at "1", so the next screen and the next resume see the same values.
		NHApplication.mBusquedaPadre.setNumeroHuespedes(String.valueOf(picker.getValue()));
		NHApplication.mBusquedaPadre.setFechaEntrada(mDateInicio);
		NHApplication.mBusquedaPadre.setFechaSalida(mDateFinal);
		NHApplication.mBusquedaPadre.setNumeroNoches(String.valueOf(Util.getDiferenciaNoches(mDateInicio, mDateFinal)));
		NHApplication.mBusquedaPadre.setNumHabitaciones("1");
		TealiumManager.tealiumPause(tealiumTagger);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		TealiumManager.tealiumDestroy(tealiumTagger);
	}

	/**
	 * Redraws the label, both date blocks and the guest picker from the shared search; it does
	 * nothing when the search is null and relies on both dates and the guest count being set.
	 */
	public void setBusqueda(){
		if (NHApplication.mBusquedaPadre!=null){
			final BusquedaPadre busq= NHApplication.mBusquedaPadre;
			if (busq instanceof BusquedaGeoPoint ){
				final LocationManager locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE );
				// For a geo search, the plain search text appears only when both providers exist
				// and are off; otherwise the around-me text is shown, even without a fix.
				if(Util.isGpsAvailable(getActivity())
						&&!(locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER))
						&&(Util.isNetworkProviderAvailable(getActivity())
						&&!(locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)))){
					busqueda.setText(getString(R.string.buscar));
				}else{
					busqueda.setText(R.string.around_current_location);
				}

			}
			else if (busq instanceof BusquedaDestino){
				busqueda.setText(((BusquedaDestino) busq).getDestino());
			}
			mDateInicio = busq.getFechaEntrada();
			// Same split as initDates; for example, "Tuesday 12 April" gives labels "12", "TUE",
			// "APR".
			String[] aux = formato.format(mDateInicio).split(" ");
			if(aux.length>3)
				aux[2]=aux[3];
			inputViews[0].setText(aux[1].replace(" ", ""));
			// Names are cut to at most three characters.
			inputViews[1].setText(aux[0].substring(0, Math.min(3, aux[0].length())).toUpperCase());
			inputViews[2].setText(aux[2].replace(" ", "").substring(0, Math.min(3, aux[2].length())).toUpperCase());
			mDateFinal = busq.getFechaSalida();
			aux = formato.format(mDateFinal).split(" ");
			if(aux.length>3)
				aux[2]=aux[3];
			outputViews[0].setText(aux[1].replace(" ", ""));
			outputViews[1].setText(aux[0].substring(0, Math.min(3, aux[0].length())).toUpperCase());
			outputViews[2].setText(aux[2].replace(" ", "").substring(0, Math.min(3, aux[2].length())).toUpperCase());
			// The stored guest count must parse as an integer, or this throws.
			picker.setValue(Integer.parseInt(busq.getNumeroHuespedes()));
			NHApplication.mBusquedaPadre.setNumHabitaciones(String.valueOf(1));
			// Rooms are forced to one and nights recomputed from the dates just read, so the
			// search stays consistent after any change made elsewhere.
			NHApplication.mBusquedaPadre.setNumeroNoches(String.valueOf(Util.getDiferenciaNoches(mDateInicio, mDateFinal)));
		}
	}

	/**
	 * Builds a CustomDialog for each known id and returns null for any other, so each caller must
	 * pass a handled id before calling show. Buttons with no listener body do nothing.
	 */
	private Dialog onCreateDialog(final int id){
        switch(id){
        case 3:
        	final CustomDialog dialog= new CustomDialog(getActivity(), android.R.style.Theme_Translucent_NoTitleBar,getString(R.string.lo_sentimos),getString(R.string.sin_conexion), getString(R.string.cerrar));
        	dialog.setListener(new CustomDialog.OnCLick() {

				@Override
				public void btn2Click() {
				}

				@Override
				public void btn1Click() {
					dialog.dismiss();
				}
			});

        	return dialog;
        // Location-disabled prompt: accept opens the system location settings with request 265,
        // whose return runs onActivityResult; cancel restores the plain search label.
        case 5:
        	final CustomDialog dialog2 = new CustomDialog(
					getActivity(), android.R.style.Theme_Translucent_NoTitleBar,
					getString(R.string.localizacion_desactivada), getString(R.string.gps_desactivado),
					getString(R.string.aceptar), getString(R.string.cancelar));
        	dialog2.setListener(new CustomDialog.OnCLick() {

				@Override
				public void btn2Click() {
					dialog2.dismiss();
					busqueda.setText(R.string.buscar);
				}

				@Override
				public void btn1Click() {
					dialog2.dismiss();
					final Intent intent = new Intent( android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
					startActivityForResult(intent, 265);
				}
			});
        	return dialog2;

        case 9:
	        	// Shows NHApplication.notification's message; both buttons only dismiss.
	        	final CustomDialog alertPush2 = new CustomDialog(getActivity(), android.R.style.Theme_Translucent_NoTitleBar,getString(R.string.txt_notificacion),NHApplication.notification.getMessage(), getString(R.string.aceptar));
	        	alertPush2.setListener(new CustomDialog.OnCLick() {

					@Override
					public void btn2Click() {
						alertPush2.dismiss();
					}

					@Override
					public void btn1Click() {
						alertPush2.dismiss();
					}
				});

				return alertPush2;
        case 6:
        	final CustomDialog dontLoca = new CustomDialog(getActivity(), android.R.style.Theme_Translucent_NoTitleBar, getString(R.string.busqueda_demasiado_pequenha), getString(R.string.sin_destino), getString(R.string.aceptar));
        	dontLoca.setListener(new CustomDialog.OnCLick() {

				@Override
				public void btn2Click() {
				}

				@Override
				public void btn1Click() {
					dontLoca.dismiss();
				}
			});
        	return dontLoca;

        case 25:
        	// The first button stores notifications enabled and the second disabled; either answer
        	// writes a preference, which setNotificaciones checks before showing this dialog.
        	final CustomDialog notifydialog = new CustomDialog(getActivity(), android.R.style.Theme_Translucent_NoTitleBar, getString(R.string.mas_notificaciones), getString(R.string.dialogo_notificaciones_msj), getString(R.string.aceptar), getString(R.string.cancelar));
			notifydialog.setListener(new CustomDialog.OnCLick() {

				@Override
				public void btn2Click() {
					MisPreferencias.setNotifications(getActivity(),false);
					notifydialog.dismiss();
				}

				@Override
				public void btn1Click() {
					MisPreferencias.setNotifications(getActivity(),true);
					notifydialog.dismiss();
				}
			});
			return notifydialog;

        case 31://Click on button ok to dialog activity close
			final CustomDialog updateOK = new CustomDialog(getActivity(), android.R.style.Theme_Translucent_NoTitleBar, getString(R.string.atencion), NHApplication.mo2oAlert.getMessageAlert(), getString(R.string.aceptar));
			// Cancelling this dialog, for example with Back, finishes the activity, and accept
			// opens the update link without dismissing, so there is no way to carry on past this
			// alert.
			updateOK.setOnCancelListener(new DialogInterface.OnCancelListener() {

				@Override
				public void onCancel(DialogInterface paramDialogInterface) {
					getActivity().finish();
				}
			});
			updateOK.setListener(new CustomDialog.OnCLick() {

				@Override
				public void btn2Click() {
				}

				@Override
				public void btn1Click() {
					Intent intent = new Intent(Intent.ACTION_VIEW);
					intent.setData(Uri.parse(NHApplication.mo2oAlert.getUrlUpdate()));
					startActivity(intent);
				}
			});
			return updateOK;
		case 32://Click on button ok to dialog activity continue
			// Both buttons dismiss; only accept also opens the update link, so the user can carry
			// on.
			final CustomDialog updateOKCancel = new CustomDialog(getActivity(), android.R.style.Theme_Translucent_NoTitleBar, getString(R.string.atencion), NHApplication.mo2oAlert.getMessageAlert(), getString(R.string.aceptar), getString(R.string.cancelar));
			updateOKCancel.setListener(new CustomDialog.OnCLick() {

				@Override
				public void btn2Click() {
					updateOKCancel.dismiss();
				}

				@Override
				public void btn1Click() {
					updateOKCancel.dismiss();
					Intent intent = new Intent(Intent.ACTION_VIEW);
					intent.setData(Uri.parse(NHApplication.mo2oAlert.getUrlUpdate()));
					startActivity(intent);
				}
			});
			return updateOKCancel;
		case 30://Only contain cancel button to dialog closed.
			final CustomDialog update = new CustomDialog(getActivity(), android.R.style.Theme_Translucent_NoTitleBar, getString(R.string.atencion), NHApplication.mo2oAlert.getMessageAlert(), getString(R.string.cancelar));
			update.setListener(new CustomDialog.OnCLick() {

				@Override
				public void btn2Click() {
				}

				@Override
				public void btn1Click() {
					update.dismiss();
				}
			});
			return update;
		case 38:
			// The message is a fixed Spanish text rather than a string resource.
			final CustomDialog pre = new CustomDialog(getActivity(), android.R.style.Theme_Translucent_NoTitleBar, getString(R.string.atencion), "Estás trabajando en el entorno de PRE", getString(R.string.aceptar));
			pre.setListener(new CustomDialog.OnCLick() {

				@Override
				public void btn2Click() {
					pre.dismiss();
				}

				@Override
				public void btn1Click() {
					pre.dismiss();
				}
			});
			return pre;
        }
        return null;
	}

	/**
	 * Sends one analytics event per search. The label is city, check-in, check-out, rooms and
	 * guests joined by " | ", and the value is the night count, for example "Madrid | … | … | 1 |
	 * 2" with value 1.
	 */
	private void sendGAEvent() {
		final String category = "Home";
		final String action = "search";
		String label;
		final long value;
		// For a geo search the city is reverse-geocoded from the current fix using the first
		// result's locality; a missing fix, empty result list, failed lookup or null locality all
		// yield an empty city.
		if(NHApplication.mBusquedaPadre instanceof BusquedaGeoPoint){
			try{
				final double lat = LocationServicesManager.getLocation().getLatitude();
				final double lng = LocationServicesManager.getLocation().getLongitude();
				final Geocoder g = new Geocoder(getActivity(),getActivity().getResources().getConfiguration().locale);
				label = g.getFromLocation(lat, lng,1).get(0).getLocality();
				if(label == null){
					label = "";
				}

			} catch (final Exception e) {
				label = "";
			}

		}else{
			label = NHApplication.mBusquedaPadre.getCity();
		}
		label+=" | "+
				NHApplication.mBusquedaPadre.getInputDateFormatGA()+" | "+
				NHApplication.mBusquedaPadre.getOutputDateFormatGA()+" | "+
				NHApplication.mBusquedaPadre.getNumHabitaciones()+" | "+
				NHApplication.mBusquedaPadre.getNumeroHuespedes();
		// The stored night count must be numeric or Long.parseLong throws; callers catch that
		// exception.
		value=Long.parseLong(NHApplication.mBusquedaPadre.getNumeroNoches());
		GAStadisticsTracker.sendEvent(getActivity(),"Home", null, category, action, label, value, false, false, false, null);
	}

}
