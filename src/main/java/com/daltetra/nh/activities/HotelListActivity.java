/*
 * Shows the hotels matching the search held in NHApplication.mBusquedaPadre under three tabs
 * (list, map, filters), whose fragments are swapped into one container. Changing the search
 * through the search bar, the near-me button, the date fields or the guest picker starts a
 * DescargarHotelesCacheTask. That task refreshes the hotel catalogue in the local database when it
 * is stale, queries it for the search, fills mHotelesInicial and NHApplication.mHoteles, rebuilds
 * the adapter and reports a result code to an AsynTasckAction. A DescargarInfoHotel then walks the
 * same list to fetch per-hotel details and count unavailable hotels for the adapter's section
 * header. Callers start both tasks and register callbacks through the public init and setter
 * methods, and statistics go out on separate threads.
 */
package com.daltetra.nh.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daltetra.nh.NHApplication;
import com.daltetra.nh.R;
import com.daltetra.nh.adapters.HotelListAdapter;
import com.daltetra.nh.fragments.FiltrosFragment;
import com.daltetra.nh.fragments.ListHotelsFragment;
import com.daltetra.nh.fragments.MapFragment;
import com.daltetra.nh.model.Filtro;
import com.daltetra.nh.model.Hotel;
import com.daltetra.nh.model.busqueda.BusquedaDestino;
import com.daltetra.nh.model.busqueda.BusquedaGeoPoint;
import com.daltetra.nh.model.busqueda.BusquedaPadre;
import com.daltetra.nh.model.errors.ErrorPadre;
import com.daltetra.nh.parser.SaxParserAllHotels;
import com.daltetra.nh.parser.SaxParserAllPois;
import com.daltetra.nh.parser.SaxParserHotelLite;
import com.daltetra.nh.util.MisPreferencias;
import com.daltetra.nh.util.TripAdvisorLoader;
import com.daltetra.nh.util.Util;
import com.daltetra.nh.util.location.LocationServicesManager;
import com.daltetra.nh.util.stadistics.GAParameters;
import com.daltetra.nh.util.stadistics.GAStadisticsTracker;
import com.daltetra.nh.util.url.URLManager;
import com.daltetra.nh.views.PickerView;
import com.daltetra.nh.widgets.dialogs.CustomDialog;
import com.daltetra.nh.widgets.dialogs.DialogManager;
import com.daltetra.nh.widgets.dialogs.DialogManager.ClickButtonListener;

import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Class HotelListActivity. Activity in charge of showing the list of hotels
 * asked by the user.
 */
public class HotelListActivity extends MainActivity {

	/**
	 * Tapping either date container opens the date pickers set up in onCreate; both are made
	 * unclickable while the filters tab is shown.
	 */
	private RelativeLayout fechaEntrada;
	private RelativeLayout fechaSalida;
	private TextView filtros, busqueda, boton_hoteles;
	private TextView linea_filtros, linea_hoteles, linea_mapa;
	private TextView mapa;
	private Button posicion;
	private PickerView picker;
	/**
	 * Hotels of the current search, written by both background tasks and read by the adapter and
	 * statistics; null until a search succeeds or when the catalogue download returned no hotels.
	 */
	private List<Hotel> mHotelesInicial;
	/**
	 * Last error reported by a parser: the catalogue parse in the cache task or the per-hotel
	 * parse in the info task. Dialog 1 shows it in place of the generic no-results text, and a new
	 * search from onActivityResult clears it.
	 */
	private ErrorPadre mErrorServidor;

	/**
	 * Single dialog shared by every getCustomDialog id; while it is showing, getCustomDialog
	 * returns it unchanged instead of building another.
	 */
	private CustomDialog dialog;
	/**
	 * Entry date labels as filled by initDates: [0] day number, [1] three-letter weekday, [2]
	 * three-letter month; outputViews holds the same three for the departure date.
	 */
	private TextView[] inputViews;
	private TextView[] outputViews;

	/**
	 * Built in onCreate with the pattern "EEEE d MMMM" in the device locale; initDates splits its
	 * output on spaces.
	 */
	private SimpleDateFormat formato;

	/**
	 * Replaced by every finished cache task; the info task moves its section header index down
	 * once per unavailable hotel.
	 */
	private HotelListAdapter adapter;

	/**
	 * Only one info task is tracked; starting a cache task or switching tabs stops it through
	 * finishThread.
	 */
	private DescargarInfoHotel asynInfoHotels;
	/**
	 * True from DescargarInfoHotel.onPreExecute until its onPostExecute, or until its background
	 * work throws; exposed through isSearchHotelsInfo.
	 */
	private boolean searchHotelsInfo;
	/**
	 * True while a cache task runs, from onPreExecute until onPostExecute or the cancellation of
	 * the current task.
	 */
	private boolean searchHotels;
	/**
	 * Set when the current cache task is cancelled, so the next onResume starts a replacement even
	 * if the cancelled one had already reached FINISHED.
	 */
	private boolean reloadHotels;
	private DescargarHotelesCacheTask asynCacheHotels;
	/**
	 * Set only by initAsynCacheHotels and initAsynInfoHotels and handed to every adapter built
	 * afterwards; the info task calls it for every hotel it processes.
	 */
	private TripAdvisorLoader tADL;
	/**
	 * Read when each listener in onCreate fires, not when it is created, so a search change
	 * reports to whichever action setHotelsCacheAction stored last.
	 */
	public AsynTasckAction actionHotelCache;
	public AsynTasckAction actionInfoHotel;
	private Fragment fragment;
	/**
	 * Kept so that returning to the list tab reuses one ListHotelsFragment, while the map and
	 * filters tabs get a new fragment each time.
	 */
	private ListHotelsFragment listHotelsFragment;

	/**
	 * Any exception during setup is printed and the activity finishes instead of showing a
	 * half-built screen.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		try {
			super.onCreate(savedInstanceState);
			// A new list starts with no hotel chosen, as leaving one leaves none: a hotel still
			// marked from Recents would make ListHotelsFragment close this list at once.
			NHApplication.mHotel = null;
			setContentView(R.layout.list_hotel_activity);

			fechaEntrada = (RelativeLayout) findViewById(R.id.fecha_entrada);
			fechaSalida = (RelativeLayout) findViewById(R.id.fecha_salida);

			filtros = (TextView) findViewById(R.id.filtros);
			busqueda = (TextView) findViewById(R.id.buscar);
			boton_hoteles = (TextView) findViewById(R.id.hoteles);
			linea_filtros = (TextView) findViewById(R.id.linea_filtros);
			linea_mapa = (TextView) findViewById(R.id.linea_mapa);
			linea_hoteles = (TextView) findViewById(R.id.linea_hoteles);
			mapa = (TextView) findViewById(R.id.mapa);
			picker = (PickerView) findViewById(R.id.numero_adultos);

			posicion = (Button) findViewById(R.id.boton_posicion);

			inputViews = new TextView[3];
			inputViews[0] = (TextView) findViewById(R.id.numero_entrada);
			inputViews[1] = (TextView) findViewById(R.id.dia_entrada);
			inputViews[2] = (TextView) findViewById(R.id.mes_entrada);
			outputViews = new TextView[3];
			outputViews[0] = (TextView) findViewById(R.id.numero_salida);
			outputViews[1] = (TextView) findViewById(R.id.dia_salida);
			outputViews[2] = (TextView) findViewById(R.id.mes_salida);

			setTabBarButtonsListeners();
			// Near-me button: turns the current search into a position search around the last
			// known location, keeping dates, guests, nights, rooms and promo code.
			posicion.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
					// The settings dialog (id 5) appears only when the device has both GPS and
					// network providers and the user has disabled both; a device with only one
					// provider, or one still enabled, skips this branch.
					if (Util.isGpsAvailable(HotelListActivity.this)
							&& !manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
							&& Util.isNetworkProviderAvailable(HotelListActivity.this)
							&& !manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
						getCustomDialog(5).show();
						busqueda.setText(getString(R.string.buscar));
					}

					else if (!Util.isGpsAvailable(HotelListActivity.this)
							&& !Util.isNetworkProviderAvailable(HotelListActivity.this))
						busqueda.setText(getString(R.string.buscar));
					else if (LocationServicesManager.getLocation() != null) {
						busqueda.setText(getString(R.string.around_current_location));
						BusquedaGeoPoint des = new BusquedaGeoPoint();

						des.setFechaEntrada(NHApplication.mBusquedaPadre.getFechaEntrada());
						des.setFechaSalida(NHApplication.mBusquedaPadre.getFechaSalida());
						des.setNumeroHuespedes(NHApplication.mBusquedaPadre.getNumeroHuespedes());
						des.setNumeroNoches(NHApplication.mBusquedaPadre.getNumeroNoches());
						des.setNumHabitaciones(NHApplication.mBusquedaPadre.getNumHabitaciones());
						des.setPromotionalCode(NHApplication.mBusquedaPadre.getPromotionalCode());
						des.setLatitud(String.valueOf(LocationServicesManager.getLocation().getLatitude()));
						des.setLongitud(String.valueOf(LocationServicesManager.getLocation().getLongitude()));
						// The new search replaces the global one, so every later reader (the cache
						// task, statistics, the labels) sees the position search.
						NHApplication.mBusquedaPadre = des;
						// Clearing the global hotel list before the task starts keeps earlier
						// destination results from standing in for the new search.
						NHApplication.mHoteles = null;
						asynCacheHotels = new DescargarHotelesCacheTask(actionHotelCache);
						asynCacheHotels.execute();
						try {
							sendStadistics(true, "Click Near Me", null);
						} catch (Exception ex) {
							ex.printStackTrace();
						}

					} else {
						busqueda.setText(getString(R.string.searching_current_location));
					}
				}
			});
			// Search bar opens the recent and automatic search screen with the current dates,
			// promo code and guest count; its result returns to onActivityResult under request
			// code 25.
			busqueda.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(HotelListActivity.this, ActivityRecientesAutomatico.class);
					intent.putExtra("FECHA_INICIO", NHApplication.mBusquedaPadre.getFechaEntrada());
					intent.putExtra("FECHA_FINAL", NHApplication.mBusquedaPadre.getFechaSalida());
					intent.putExtra("PROMO_CODE", NHApplication.mBusquedaPadre.getPromotionalCode());
					intent.putExtra("HUESP", NHApplication.mBusquedaPadre.getNumeroHuespedes());
					intent.putExtra("ACTIVITY", "BUSQUEDA");
					startActivityForResult(intent, 25);
				}
			});

			// The pattern yields a full weekday, day number and full month; initDates relies on
			// this three-token order.
			formato = new SimpleDateFormat("EEEE d MMMM", getResources().getConfiguration().locale);
			// Date listeners come from MainActivity; the callback runs once a date is chosen and
			// reloads results for the new stay.
			fechaEntrada.setOnClickListener(getDateInputListener(inputViews, outputViews, true,
					new clickDateAction() {
						@Override
						public void doAction() {
							asynCacheHotels = new DescargarHotelesCacheTask(actionHotelCache);
							asynCacheHotels.execute();
						}
					}));
			fechaSalida.setOnClickListener(getDateOutputListener(outputViews, true, new clickDateAction() {
				@Override
				public void doAction() {
					asynCacheHotels = new DescargarHotelesCacheTask(actionHotelCache);
					asynCacheHotels.execute();
				}
			}));
			// Both buttons store the picker's new value as the guest count before reloading, so
			// the task searches with the updated number.
			picker.setListenerClick(new PickerView.ListenerPickerClick() {
				@Override
				public void onPlusPressed() {
					NHApplication.mBusquedaPadre.setNumeroHuespedes(String.valueOf(picker.getValue()));
					asynCacheHotels = new DescargarHotelesCacheTask(actionHotelCache);
					asynCacheHotels.execute();

				}

				@Override
				public void onMinusPressed() {
					NHApplication.mBusquedaPadre.setNumeroHuespedes(String.valueOf(picker.getValue()));
					asynCacheHotels = new DescargarHotelesCacheTask(actionHotelCache);
					asynCacheHotels.execute();
				}
			});

			// The bar shows the destination name for a destination search and a fixed label for a
			// position search.
			if (NHApplication.mBusquedaPadre instanceof BusquedaGeoPoint)
				busqueda.setText(getString(R.string.around_current_location));
			else if (NHApplication.mBusquedaPadre instanceof BusquedaDestino)
				busqueda.setText(((BusquedaDestino) NHApplication.mBusquedaPadre).getDestino());
			// mHotelesInicial is still null at this point; the first finished cache task replaces
			// this adapter with one holding the results.
			adapter = new HotelListAdapter(this, (ArrayList<Hotel>) mHotelesInicial, NHApplication.mBusquedaPadre
					.getTipoBusqueda(), tADL);
			boton_hoteles.setSelected(true);
			initDates();
			// Opens the list tab; the list fragment is created here and reused by later calls to
			// displayView(1).
			displayView(1);
		} catch (Exception e) {
			e.printStackTrace();
			finish();
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Turns GPS back on through LocationServicesManager when the application-wide flag says it
		// should be on.
		if (NHApplication.gpsOn) {
			LocationServicesManager.turnGPSOn(this);
		}
		// Restarts a cache task that onStop cancelled, either because onCancelled flagged a reload
		// or because the task had not finished.
		if (asynCacheHotels != null && asynCacheHotels.isCancelled()
				&& (reloadHotels || asynCacheHotels.getStatus() != AsyncTask.Status.FINISHED)) {
			reloadHotels = false;
			// The replacement reuses the cancelled task's own callback, not actionHotelCache, so
			// the caller that started the search still gets the result.
			asynCacheHotels = new DescargarHotelesCacheTask(asynCacheHotels.action);
			asynCacheHotels.execute();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Only asks the info walk to stop after its current hotel; the task object stays assigned.
		if (asynInfoHotels != null)
			asynInfoHotels.finishThread();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Request 25 is the search screen opened from the search bar; other codes, including 265
		// from the location settings dialog, fall to default and do nothing.
		switch (requestCode) {
		case 25:
			// Comprobar TIPO de código de RESULTADO
			switch (resultCode) {
			case Activity.RESULT_OK:

				// Cargamos la búsqueda en la parte superior de la pantalla
				BusquedaPadre busq = NHApplication.mBusquedaPadre;
				if (busq instanceof BusquedaGeoPoint) {
					busqueda.setText(R.string.around_current_location);
				} else {
					busqueda.setText(((BusquedaDestino) busq).getDestino());
				}
				// Only RESULT_OK reloads, with no server error left from the last search; cancelling
				// the search screen keeps the current results.
				NHApplication.mHoteles = null;
				mErrorServidor = null;
				asynCacheHotels = new DescargarHotelesCacheTask(actionHotelCache);
				asynCacheHotels.execute();
				break;
			}
			break;

		default:
			break;
		}

	}

	@Override
	public void onStop() {
		super.onStop();
		try {
			// Cancelling makes the current cache task run onCancelled, which sets reloadHotels so
			// that onResume repeats the search.
			cancelAllAsynCacheTasks();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Called only from onStop, whose catch absorbs any exception thrown here.
	 */
	private void cancelAllAsynCacheTasks() {
		asynCacheHotels.cancel(true);
		asynInfoHotels.cancel(true);
	}

	@Override
	public void onBackPressed() {
		// Back from the map or filters returns to the list tab and keeps the results; only back
		// from the list closes the screen.
		if (!(fragment instanceof ListHotelsFragment)) {
			setSelectedTabItem(true, false, false);
			return;
		}

		if (asynInfoHotels != null) {
			asynInfoHotels.finishThread();
			asynInfoHotels = null;
		}
		// Leaving the list resets the shared search state: an empty hotel list, no selected hotel
		// and a fresh filter.
		NHApplication.mHoteles = new ArrayList<Hotel>();
		NHApplication.mHotel = null;
		NHApplication.filtro = new Filtro();

		// Removes any loading dialog a running task left open before the activity closes.
		Util.quitarDialogoCarga();
		finish();

	}

	/**
	 * Each tab first stops a running info walk, so per-hotel loading does not go on behind a tab
	 * change; if stopping throws, both task references are dropped.
	 */
	private void setTabBarButtonsListeners() {

		filtros.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					if (asynInfoHotels != null) {
						asynInfoHotels.finishThread();
						asynInfoHotels = null;
					}
				} catch (Exception e) {
					asynInfoHotels = null;
					asynCacheHotels = null;
				}

				setSelectedTabItem(false, false, true);
			}
		});

		// Sends a "see map" event before switching to the map tab.
		mapa.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					if (asynInfoHotels != null) {
						asynInfoHotels.finishThread();
						asynInfoHotels = null;
					}
				} catch (Exception e) {
					asynInfoHotels = null;
					asynCacheHotels = null;
				}
				try {
					sendStadistics(true, "see map", null);
				} catch (Exception ex) {
					ex.printStackTrace();
				}
				setSelectedTabItem(false, true, false);
			}
		});

		// Sends a screen view rather than an event when going back to the list tab.
		boton_hoteles.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					if (asynInfoHotels != null) {
						asynInfoHotels.finishThread();
						asynInfoHotels = null;
					}
				} catch (Exception e) {
					asynInfoHotels = null;
					asynCacheHotels = null;
				}
				try {
					sendStadistics(false, null, null);
				} catch (Exception ex) {
					ex.printStackTrace();
				}

				setSelectedTabItem(true, false, false);
			}
		});

	}

	/**
	 * Metodo que recibe la pestaña seleccionada (hoteles, mapa o filtros).
	 * Una vez recibida, selecciona la pestaña correspondiente.
	 */
	public void setSelectedTabItem(boolean itemHoteles, boolean itemMap, boolean itemFiltro) {

		// Every call first clears all three tabs and their underline bars, so exactly one tab ends
		// up marked when one flag is true; with all flags false, nothing is marked and the
		// fragment stays as it was.
		boton_hoteles.setSelected(false);
		mapa.setSelected(false);
		filtros.setSelected(false);
		linea_filtros.setVisibility(View.GONE);
		linea_mapa.setVisibility(View.GONE);
		linea_hoteles.setVisibility(View.GONE);

		// On the list and map tabs every search control is clickable; the active tab's own button
		// is disabled so a second tap cannot reload its fragment.
		if (itemHoteles) {
			boton_hoteles.setSelected(true);
			linea_hoteles.setVisibility(View.VISIBLE);
			busqueda.setClickable(true);
			posicion.setClickable(true);
			fechaEntrada.setClickable(true);
			fechaSalida.setClickable(true);
			findViewById(R.id.buttonMas).setClickable(true);
			findViewById(R.id.buttonMenos).setClickable(true);
			boton_hoteles.setClickable(false);
			mapa.setClickable(true);
			filtros.setClickable(true);
			displayView(1);
		} else if (itemMap) {
			mapa.setSelected(true);
			linea_mapa.setVisibility(View.VISIBLE);
			busqueda.setClickable(true);
			posicion.setClickable(true);
			fechaEntrada.setClickable(true);
			fechaSalida.setClickable(true);
			findViewById(R.id.buttonMas).setClickable(true);
			findViewById(R.id.buttonMenos).setClickable(true);
			boton_hoteles.setClickable(true);
			mapa.setClickable(false);
			filtros.setClickable(true);
			displayView(2);

		} else if (itemFiltro) {
			// The filters tab disables the search bar, near-me button, dates and guest buttons, so
			// the search cannot change while filters are applied.
			filtros.setSelected(true);
			linea_filtros.setVisibility(View.VISIBLE);
			busqueda.setClickable(false);
			posicion.setClickable(false);
			fechaEntrada.setClickable(false);
			fechaSalida.setClickable(false);
			findViewById(R.id.buttonMas).setClickable(false);
			findViewById(R.id.buttonMenos).setClickable(false);
			boton_hoteles.setClickable(true);
			mapa.setClickable(true);
			filtros.setClickable(false);
			displayView(3);
		}

	}

	/**
	 * Builds a label for statistics: place, entry date, exit date, rooms and guests joined by " |
	 * ". For a position search the place is the locality reverse-geocoded from the current
	 * location, left empty if geocoding fails; otherwise it is the search city in lower case.
	 */
	private String getSearchLabel() {
		String action = "";
		if (NHApplication.mBusquedaPadre instanceof BusquedaGeoPoint) {
			try {
				double latitude = LocationServicesManager.getLocation().getLatitude();
				double longitude = LocationServicesManager.getLocation().getLongitude();
				Geocoder geoCoder = new Geocoder(HotelListActivity.this,
						HotelListActivity.this.getResources().getConfiguration().locale);
				action = geoCoder.getFromLocation(latitude, longitude, 1).get(0).getLocality();
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		} else {
			action = NHApplication.mBusquedaPadre.getCity().toLowerCase();
		}
		return action + " | " + NHApplication.mBusquedaPadre.getInputDateFormatGA().toLowerCase() + " | "
				+ NHApplication.mBusquedaPadre.getOutputDateFormatGA().toLowerCase() + " | "
				+ NHApplication.mBusquedaPadre.getNumHabitaciones() + " | "
				+ NHApplication.mBusquedaPadre.getNumeroHuespedes();
	}

	/**
	 * Mode 1 is the list, 2 the map, 3 the filters; the selected fragment replaces whatever
	 * occupies the container.
	 */
	public void displayView(int mode) {

		switch (mode) {
		case 1:
			if (listHotelsFragment == null)
				listHotelsFragment = new ListHotelsFragment();
			fragment = listHotelsFragment;
			break;
		case 2:
			fragment = new MapFragment();
			break;
		case 3:
			fragment = new FiltrosFragment();
			break;

		// An unknown mode leaves the field unchanged, so the current fragment is committed again.
		default:
			break;
		}

		if (fragment != null) {
			FragmentManager fragmentManager = getSupportFragmentManager();
			fragmentManager.beginTransaction().replace(R.id.fragment_list_container, fragment).commit();
		}
	}

	/**
	 * Método encargado de enviar las estadisticas de la búsqueda actual.
	 */
	public void sendStadistics(final boolean event, final String action, final String label) {
		try {
			// Statistics run on their own thread, so geocoding and tracker calls stay off the
			// caller's thread; they read mHotelesInicial and the adapter as they are when the
			// thread runs.
			new Thread(new Runnable() {

				@Override
				public void run() {
					String searchQuery = null;
					GAParameters parameters = new GAParameters();
					parameters.setHotelList(mHotelesInicial);
					if (NHApplication.mBusquedaPadre.getDestinyType().equals("hotel")) {
						parameters.setType("hotel");
					} else {
						parameters.setType("destination");
					}
					if (NHApplication.mHotel != null) {
						parameters.setHotelID(NHApplication.mHotel.getId());
						parameters.setNotAvaliability(NHApplication.mHotel.isNoDisponible());
					}

					// Position search: city, country and keyword come from the first geocoder
					// result for the current location; if anything throws, they stay unset and
					// searchQuery stays null.
					if (NHApplication.mBusquedaPadre instanceof BusquedaGeoPoint) {
						// GPS
						try {
							double latitude = LocationServicesManager.getLocation().getLatitude();
							double longitude = LocationServicesManager.getLocation().getLongitude();
							Geocoder geoCoder = new Geocoder(HotelListActivity.this, HotelListActivity.this
									.getResources().getConfiguration().locale);
							parameters.setCity(geoCoder.getFromLocation(latitude, longitude, 1).get(0).getLocality()
									.toLowerCase());
							parameters.setCountry(geoCoder.getFromLocation(latitude, longitude, 1).get(0)
									.getCountryName().toLowerCase());
							parameters.setKeyWord(geoCoder.getFromLocation(latitude, longitude, 1).get(0).getLocality()
									.toLowerCase());
							searchQuery = geoCoder.getFromLocation(latitude, longitude, 1).get(0).getLocality();
						} catch (Exception ex) {
							ex.printStackTrace();
						}
					} // Destino
					else {
						// Destination search: the keyword and query join destination and country
						// with a comma, the country lower-cased in the keyword.
						parameters.setCity(NHApplication.mBusquedaPadre.getCity());
						parameters.setCountry(((BusquedaDestino) NHApplication.mBusquedaPadre).getPais().toLowerCase());
						parameters.setKeyWord(((BusquedaDestino) NHApplication.mBusquedaPadre).getDestino() + ","
								+ ((BusquedaDestino) NHApplication.mBusquedaPadre).getPais().toLowerCase());
						searchQuery = ((BusquedaDestino) NHApplication.mBusquedaPadre).getDestino() + ","
								+ ((BusquedaDestino) NHApplication.mBusquedaPadre).getPais();
					}
					// A missing query adds nothing to the screen name; otherwise it is appended
					// after a slash, as in "Search Results/Madrid,Spain".
					if (searchQuery == null)
						searchQuery = "";
					else
						searchQuery = "/" + searchQuery;
					parameters.setNight(NHApplication.mBusquedaPadre.getNumeroNoches());
					// Occupation is encoded as "1,<guests>,0", so a search for 2 guests sends
					// "1,2,0".
					parameters.setOccupation("1," + NHApplication.mBusquedaPadre.getNumeroHuespedes() + ",0");
					int hotelsNotAvailables = 0;
					if (mHotelesInicial != null) {
						parameters.setResult(mHotelesInicial.size());
						if (adapter != null) {
							// The section header index starts at the list size and drops by one
							// per unavailable hotel, so the difference counts unavailable hotels.
							// For example, 20 hotels with the header at 17 gives 3; a negative
							// difference is clamped to 0.
							hotelsNotAvailables = mHotelesInicial.size() - adapter.getSectionHeaderItem();
							if (hotelsNotAvailables < 0)
								hotelsNotAvailables = 0;
						}
					}
					parameters.setNumberNotAvaliability(hotelsNotAvailables);
					parameters.setDate(NHApplication.mBusquedaPadre.getInputDateFormatGA() + " - "
							+ NHApplication.mBusquedaPadre.getOutputDateFormatGA());
					parameters.setDaysInAdvance(String.valueOf(Util.daysBetween(Calendar.getInstance().getTime(),
							NHApplication.mBusquedaPadre.getFechaEntrada())));
					parameters.setLoc("Search Results");
					parameters.setDay(String.valueOf(Util.getDayOfWeek(NHApplication.mBusquedaPadre.getFechaEntrada())));
					try {
						// Events carry the caller's action and label; otherwise a screen view
						// named after the search query is sent.
						if (event) {
							GAStadisticsTracker.sendEvent(HotelListActivity.this,
									"Search Results", null,
									"Search Results", action, label, 0L, true, false, false,
									parameters);
						} else {
							GAStadisticsTracker.sendAppView(HotelListActivity.this,
									"Search Results" + searchQuery, null, false, false,
									false, parameters);
						}
					} catch (Exception ex) {
						ex.printStackTrace();
					}
				}
			}).start();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	private void initDates() {
		// "EEEE d MMMM" split on spaces gives weekday, day number and month. For example, Monday 5
		// March shows "5", "MON", "MAR". Weekday and month names must be single words in the
		// device locale.
		String[] aux = formato.format(NHApplication.mBusquedaPadre.getFechaEntrada()).split(" ");
		inputViews[0].setText(aux[1].replace(" ", ""));
		inputViews[1].setText(aux[0].substring(0, Math.min(3, aux[0].length())).toUpperCase());
		inputViews[2].setText(aux[2].replace(" ", "").substring(0, Math.min(3, aux[2].length())).toUpperCase());
		aux = formato.format(NHApplication.mBusquedaPadre.getFechaSalida()).split(" ");
		outputViews[0].setText(aux[1].replace(" ", ""));
		outputViews[1].setText(aux[0].substring(0, Math.min(3, aux[0].length())).toUpperCase());
		outputViews[2].setText(aux[2].replace(" ", "").substring(0, Math.min(3, aux[2].length())).toUpperCase());
		// The guest picker is set from the search's guest count, which must parse as an integer.
		picker.setValue(Integer.parseInt(NHApplication.mBusquedaPadre.getNumeroHuespedes()));

	}

	/**
	 * Builds and returns the dialog for an id, first removing any loading dialog. Ids 1, 3 and 7
	 * clear the shared hotel list and filter and close the activity when dismissed; id 2 only
	 * closes the activity; id 5 offers the location settings.
	 */
	public Dialog getCustomDialog(int id) {
		try {
			Util.quitarDialogoCarga();
			if (dialog == null || !dialog.isShowing()) {
				switch (id) {
				case 1:
					String message, title;
					// A parser error with a message takes precedence; otherwise the generic
					// no-results title and text are used.
					if (mErrorServidor != null && mErrorServidor.getMessage() != null) {
						message = mErrorServidor.getMessage();
						title = mErrorServidor.getTitle();
					} else {
						message = getString(R.string.sin_resultados);
						title = getString(R.string.lo_sentimos);
					}
					dialog = DialogManager.getShowDialog(HotelListActivity.this, title, message,
							getString(R.string.cerrar), null, new ClickButtonListener() {

								@Override
								public void onClickButton() {
									dialog.dismiss();
									NHApplication.mHoteles = null;
									NHApplication.filtro = new Filtro();
									finish();

								}
							}, null, false);

					break;
				case 2:
					MessageFormat form = new MessageFormat(getResources().getString(
							R.string.no_resultados_geo_pos));
					// The value 45 is inserted into the no-results-near-position message through
					// MessageFormat.
					Object[] arguments = { 45 };
					dialog = DialogManager.getShowDialog(HotelListActivity.this, getString(R.string.lo_sentimos),
							form.format(arguments), getString(R.string.cerrar), null, new ClickButtonListener() {

								@Override
								public void onClickButton() {
									dialog.dismiss();
									finish();

								}
							}, null, false);
					break;
				case 3:
					dialog = DialogManager.getShowDialog(HotelListActivity.this, getString(R.string.lo_sentimos),
							getString(R.string.sin_conexion), getString(R.string.cerrar), null,
							new ClickButtonListener() {

								@Override
								public void onClickButton() {
									dialog.dismiss();
									NHApplication.mHoteles = null;
									NHApplication.filtro = new Filtro();
									finish();

								}
							}, null, false);
					break;
				// Accepting opens the system location settings; cancelling only restores the
				// search bar label, leaving the current results in place.
				case 5:
					dialog = DialogManager.getShowDialog(HotelListActivity.this,
							getString(R.string.localizacion_desactivada), getString(R.string.gps_desactivado),
							getString(R.string.aceptar), getString(R.string.cancelar), new ClickButtonListener() {

								@Override
								public void onClickButton() {
									dialog.dismiss();
									Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
									startActivityForResult(intent, 265);
								}
							}, new ClickButtonListener() {

								@Override
								public void onClickButton() {
									dialog.dismiss();
									busqueda.setText(R.string.buscar);
								}
							}, true);

					break;
				case 7:
					dialog = DialogManager.getShowDialog(HotelListActivity.this, getString(R.string.lo_sentimos),
							getString(R.string.sin_resultados), getString(R.string.cerrar), null,
							new ClickButtonListener() {

								@Override
								public void onClickButton() {
									dialog.dismiss();
									NHApplication.mHoteles = null;
									NHApplication.filtro = new Filtro();
									finish();
								}
							}, null, false);

					break;

				default:
					break;

				}

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The white background is applied on every call, including when the existing dialog is
		// returned.
		dialog.putWhiteBackground();
		return dialog;
	}

	/**
	 * Interface for implement to activities, to be notified of what is
	 * happening in the DowloadAsynCacheTasks
	 */
	public interface AsynTasckAction {
		/**
		 * Receives the task's result code. The cache task passes 1 when the search ran or no
		 * connection was found, 2 when the local query gave no hotels, and 3 when the catalogue
		 * download failed or was empty. The info task always passes 0.
		 */
		public void doAction(int error);

	}

	/**
	 * Stores the callback that the search bar, near-me, date and guest listeners pass to new cache
	 * tasks.
	 */
	public void setHotelsCacheAction(AsynTasckAction action) {
		this.actionHotelCache = action;
	}

	public void setHotelsInfoAction(AsynTasckAction action) {
		this.actionInfoHotel = action;
	}

	/**
	 * Starts a cache task with the given callback and keeps the loader that later adapters and the
	 * info task use.
	 */
	public void initAsynCacheHotels(AsynTasckAction action, TripAdvisorLoader tADL) {
		this.tADL = tADL;
		asynCacheHotels = new DescargarHotelesCacheTask(action);
		asynCacheHotels.execute();
	}

	/**
	 * Starts the per-hotel walk; it expects mHotelesInicial and the adapter to exist, since its
	 * onPreExecute reads both.
	 */
	public void initAsynInfoHotels(AsynTasckAction action, TripAdvisorLoader tADL) {
		this.tADL = tADL;
		this.asynInfoHotels = new DescargarInfoHotel(action);
		asynInfoHotels.execute();
	}

	/**
	 * Builds an adapter only when none exists yet; after a search, the one made in the cache
	 * task's onPostExecute is returned.
	 */
	public HotelListAdapter getListAdapter() {
		if (adapter == null)
			adapter = new HotelListAdapter(this, (ArrayList<Hotel>) mHotelesInicial,
					NHApplication.mBusquedaPadre.getTipoBusqueda(), tADL);
		return adapter;
	}

	public boolean isSearchHotelsInfo() {
		return searchHotelsInfo;
	}

	public void setSearchHotelsInfo(boolean searchHotelsInfo) {
		this.searchHotelsInfo = searchHotelsInfo;
	}

	public boolean isSearchHotels() {
		return searchHotels;
	}

	public void setSearchHotels(boolean searchHotels) {
		this.searchHotels = searchHotels;
	}

	public void onClickBack(View v) {
		finish();
	}

	public void onClickNHRewards(View v) {
		Intent intent = new Intent(this, HomeActivity.class);
		intent.putExtra("pushNHRewards", true);
		startActivity(intent);
	}
	
	public void onClickPhone(View v) {
		Intent intent = new Intent(this, ActivityLlamanos.class);
		startActivity(intent);
	}

	/**
	 * Runs one search against the local hotel database, first downloading the full catalogue when
	 * the stored copy is not from today or was saved in another language.
	 */
	public class DescargarHotelesCacheTask extends AsyncTask<Void, Void, Integer> {
		private AsynTasckAction action;

		public DescargarHotelesCacheTask(AsynTasckAction action) {
			this.action = action;
		}

		@Override
		protected void onPreExecute() {

			// Before searching: mark a search in progress, stop any info walk, reset the filter,
			// clear the loader cache and show the loading dialog.
			super.onPreExecute();
			searchHotels = true;
			if (asynInfoHotels != null)
				asynInfoHotels.finishThread();
			NHApplication.filtro.initFilter();
			NHApplication.loader.clearCache();
			Util.mostrarDialogoCarga(HotelListActivity.this);
		}

		@Override
		protected Integer doInBackground(Void... params) {
			try {
				// getSearchLabel runs here on the task's thread, which includes any reverse
				// geocoding; sendStadistics then sends on a further thread.
				sendStadistics(true, "new search", getSearchLabel());
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Without a connection the result stays 1 and neither the catalogue nor the local
			// database is touched.
			int result = 1;
			if (Util.hayConexion(HotelListActivity.this)) {
				Calendar date = Calendar.getInstance();
				Calendar datePrefs = Calendar.getInstance();
				datePrefs.setTimeInMillis(MisPreferencias.getFechaAllHotels(HotelListActivity.this));
				// The catalogue is refreshed when the saved download time falls on another
				// calendar day or the app language differs from the one it was saved in. For
				// example, a download at 23:50 is refreshed after midnight.
				if (datePrefs.get(Calendar.YEAR) != date.get(Calendar.YEAR)
						|| datePrefs.get(Calendar.MONTH) != date.get(Calendar.MONTH)
						|| datePrefs.get(Calendar.DAY_OF_MONTH) != date.get(Calendar.DAY_OF_MONTH)
						|| !MisPreferencias.getIdioma(HotelListActivity.this).equalsIgnoreCase(
								MisPreferencias.getIdiomaAllHotels(HotelListActivity.this))) {
					// Hotels and points of interest are both parsed from the catalogue URL.
					SaxParserAllHotels sax = new SaxParserAllHotels(HotelListActivity.this,
							URLManager.getCacheHotelsUrl(HotelListActivity.this));
					SaxParserAllPois pois = new SaxParserAllPois(HotelListActivity.this,
							URLManager.getCacheHotelsUrl(HotelListActivity.this));
					try {
						sax.parse();
						pois.parse();
						mErrorServidor = sax.getError();
						mHotelesInicial = sax.getDatos();
						// An empty hotel list is treated as no list, so the refresh counts as
						// failed and result becomes 3.
						if (mHotelesInicial != null && mHotelesInicial.size() <= 0)
							mHotelesInicial = null;
						if (mHotelesInicial != null) {
							if (pois.getDatos() != null)
								mHotelesInicial.addAll(pois.getDatos());
							// Hotels and points of interest are stored together in the database
							// before the search queries it.
							NHApplication.mDbAdapter.agregarAllHoteles(mHotelesInicial);
							mHotelesInicial = sax.getDatos();
							// Saving the time and language marks the catalogue fresh, so later
							// searches the same day in the same language skip the download.
							MisPreferencias.setDatosAllHotels(HotelListActivity.this, System.currentTimeMillis(),
									MisPreferencias.getIdioma(HotelListActivity.this));
							// Obtenemos una instancia de los hoteles en la BBDD
							try {
								// clear throws when the shared list is null; the catch replaces it
								// with a new list so the copy loop always has a target.
								NHApplication.mHoteles.clear();
							} catch (Exception e) {
								NHApplication.mHoteles = new ArrayList<Hotel>();
							}
							for (int i = 0; i < mHotelesInicial.size(); i++) {
								NHApplication.mHoteles.add(mHotelesInicial.get(i));
								NHApplication.mHoteles.get(i).setNoDisponible(false);
							}
						} else {
							result = 3;
						}
					} catch (Exception e) {
						result = 3;
					}

				}
				// The search is skipped only when the catalogue refresh failed; when no refresh
				// was needed, the existing database is used.
				if (result != 3) {
					// Si es Busqueda de Destino por nombre
					if (NHApplication.mBusquedaPadre instanceof BusquedaDestino) {
						// A point-of-interest search takes the hotels linked to the search city
						// and measures each one's distance from the search coordinates.
						if (NHApplication.mBusquedaPadre.getDestinyType().equals("poi")) {
							mHotelesInicial = NHApplication.mDbAdapter
									.getHotelsByPoi(((BusquedaDestino) NHApplication.mBusquedaPadre).getCity());
							float[] distance = new float[1];
							for (int i = 0; i < mHotelesInicial.size(); i++) {
								Location.distanceBetween(Double.parseDouble(NHApplication.mBusquedaPadre.getLatitude()),
										Double.parseDouble(NHApplication.mBusquedaPadre.getLongitude()), mHotelesInicial
												.get(i).getGeoPoint().getLatitudeE6() / 1E6, mHotelesInicial.get(i)
												.getGeoPoint().getLongitudeE6() / 1E6, distance);
								// Metres become kilometres rounded to one decimal: 1234 m gives
								// 1.234, times 10 is 12.34, rounded to 12, divided by 10 gives
								// 1.2.
								distance[0] /= 1000;
								double newNum = Math.round(distance[0] * 10.0) / 10.0;
								mHotelesInicial.get(i).setDistanceFromCenter(String.valueOf(newNum));
							}
						} else {
							// Any other destination search matches hotels by destination name and
							// country.
							mHotelesInicial = NHApplication.mDbAdapter.getAllHotels(
									((BusquedaDestino) NHApplication.mBusquedaPadre).getDestino(),
									((BusquedaDestino) NHApplication.mBusquedaPadre).getPais());
						}
					} // Si es Busqueda de Destino por Posicion
					else if (NHApplication.mBusquedaPadre instanceof BusquedaGeoPoint
							&& LocationServicesManager.getLocation() != null) {
						// A position search asks the database for hotels around the current
						// location, passing 45000 as the third argument; without a location,
						// mHotelesInicial keeps its previous value.
						mHotelesInicial = NHApplication.mDbAdapter.getAllHotels(LocationServicesManager.getLocation()
								.getLatitude(), LocationServicesManager.getLocation().getLongitude(), 45000);

					}
					// A null list here means the query found nothing and result becomes 2.
					if (mHotelesInicial != null) {
						// Calculamos la posicion de cada hotel a la posicion
						// del usuario
						if (NHApplication.mBusquedaPadre instanceof BusquedaGeoPoint
								&& LocationServicesManager.getLocation() != null) {
							float[] distance = new float[1];
							for (int i = 0; i < mHotelesInicial.size(); i++) {
								Location.distanceBetween(LocationServicesManager.getLocation().getLatitude(),
										LocationServicesManager.getLocation().getLongitude(), mHotelesInicial.get(i)
												.getGeoPoint().getLatitudeE6() / 1E6, mHotelesInicial.get(i)
												.getGeoPoint().getLongitudeE6() / 1E6, distance);
								distance[0] /= 1000;
								double newNum = Math.round(distance[0] * 10.0) / 10.0;
								mHotelesInicial.get(i).setDistanceFromUserPosition(String.valueOf(newNum));
							}
						}
						// Guardar la Busqueda en la BBDD
						if (NHApplication.mBusquedaPadre instanceof BusquedaDestino) {
							NHApplication.mDbAdapter.agregarBusqueda(NHApplication.mBusquedaPadre);
						}

						// Obtenemos una instancia de los hoteles en la BBDD
						try {
							NHApplication.mHoteles.clear();
						} catch (Exception e) {
							NHApplication.mHoteles = new ArrayList<Hotel>();
						}
						// The shared list gets every hotel marked available again; the info walk
						// marks unavailable ones afterwards.
						for (int i = 0; i < mHotelesInicial.size(); i++) {
							NHApplication.mHoteles.add(mHotelesInicial.get(i));
							NHApplication.mHoteles.get(i).setNoDisponible(false);
						}

					} else {
						result = 2;
					}
				}
			}
			return result;
		}

		@Override
		protected void onPostExecute(Integer result) {
			// The adapter is rebuilt on the UI thread from whatever list the search left,
			// including null.
			adapter = new HotelListAdapter(HotelListActivity.this, (ArrayList<Hotel>) mHotelesInicial,
					NHApplication.mBusquedaPadre.getTipoBusqueda(), tADL);
			Util.quitarDialogoCarga();
			searchHotels = false;
			// The callback runs last, after the loading dialog is gone and searchHotels is false.
			action.doAction(result);
		}

		@Override
		protected void onCancelled() {
			super.onCancelled();
			if (this == asynCacheHotels) {
				reloadHotels = true;
				Util.quitarDialogoCarga();
				searchHotels = false;
			}
		}
	}

	/**
	 * Walks mHotelesInicial in order, filling in each hotel's details and moving the adapter's
	 * section header down for every hotel found unavailable; finishThread stops the walk between
	 * hotels.
	 */
	public class DescargarInfoHotel extends AsyncTask<Void, Void, Integer> {
		private boolean finalizado = false;
		private AsynTasckAction action;

		public DescargarInfoHotel(AsynTasckAction action) {
			this.action = action;
		}

		@Override
		protected void onPreExecute() {
			// The header index starts at the list size, meaning every hotel counts as available
			// until the walk marks one otherwise.
			adapter.addSectionHeaderItem(mHotelesInicial.size());
			adapter.setLoadData(true);
			searchHotelsInfo = true;
			super.onPreExecute();
		}

		/**
		 * Only sets a flag that the loop checks before each hotel, so the hotel being processed
		 * still completes.
		 */
		public void finishThread() {
			finalizado = true;
		}

		@Override
		protected Integer doInBackground(Void... params) {
			try {
				if (Util.hayConexion(HotelListActivity.this)) {
					int i = 0;
					// The list and its size are read again on each pass, so the walk ends early if
					// another search sets the list to null.
					while (mHotelesInicial != null && i < mHotelesInicial.size() && !finalizado) {
						// A reserve URL that is set and neither "" nor "0" marks the hotel as a
						// web hotel, which only gets loader info and no per-hotel parse.
						if (mHotelesInicial.get(i).getReserveURL() != null
								&& !mHotelesInicial.get(i).getReserveURL().equalsIgnoreCase("")
								&& !mHotelesInicial.get(i).getReserveURL().equalsIgnoreCase("0")) {
							mHotelesInicial.get(i).setWeb(true);
							tADL.getHotelInfo(mHotelesInicial.get(i), MisPreferencias.getIdioma(HotelListActivity.this));
						} else {
							// Other hotels are parsed from their own info URL, built from the
							// hotel id.
							SaxParserHotelLite sax = new SaxParserHotelLite(HotelListActivity.this,
									URLManager.getInfoHotelUrl(HotelListActivity.this, mHotelesInicial.get(i).getId()));
							try {
								sax.parse();
								mErrorServidor = sax.getError();

								// On success the parsed data is merged into the hotel and the
								// merged object replaces it at its position in the list.
								if (sax.getDatos() != null && mErrorServidor == null) {
									mHotelesInicial.set(mHotelesInicial.indexOf(mHotelesInicial.get(i)),
											mHotelesInicial.get(i).completarDatosLite((Hotel) sax.getDatos().get(0)));
									tADL.getHotelInfo(mHotelesInicial.get(i),
											MisPreferencias.getIdioma(HotelListActivity.this));
								} else {
									// On a parser error or missing data, a hotel with no best
									// price (null, "" or "0") is marked unavailable and the header
									// moves down by one; a hotel with a price keeps its state.
									if (mHotelesInicial.get(i).getBestPrice() == null
											|| mHotelesInicial.get(i).getBestPrice().equals("")
											|| mHotelesInicial.get(i).getBestPrice().equals("0")) {
										adapter.addSectionHeaderItem(adapter.getSectionHeaderItem() - 1);
										try {
											mHotelesInicial.get(i).setNoDisponible(true);
											tADL.getHotelInfo(mHotelesInicial.get(i),
													MisPreferencias.getIdioma(HotelListActivity.this));
										} catch (Exception ex) {
											ex.printStackTrace();
										}

									}
								}
							} catch (Exception e) {
								// A thrown parse is treated like a parser error: only a hotel
								// without a best price is marked unavailable.
								if (mHotelesInicial.get(i).getBestPrice() == null
										|| mHotelesInicial.get(i).getBestPrice().equals("")
										|| mHotelesInicial.get(i).getBestPrice().equals("0")) {
									adapter.addSectionHeaderItem(adapter.getSectionHeaderItem() - 1);
									try {
										mHotelesInicial.get(i).setNoDisponible(true);
										tADL.getHotelInfo(mHotelesInicial.get(i),
												MisPreferencias.getIdioma(HotelListActivity.this));
									} catch (Exception ex) {
										ex.printStackTrace();
									}

								}
							}
						}
						++i;
						Log.d("NO AVAILABLE HEADER", "index=" + adapter.getSectionHeaderItem());
					}
					// Reaching the end marks the walk finished and tells the adapter loading is
					// over.
					finalizado = true;
					adapter.setLoadData(false);
					try {
						finalize();
					} catch (Throwable e) {
						searchHotelsInfo = false;

					}
				}
			} catch (Exception e) {
				searchHotelsInfo = false;
			}
			// The result is 0 whether the walk completed, was stopped or had no connection.
			return 0;
		}

		@Override
		protected void onPostExecute(Integer result) {
			// The callback runs before searchHotelsInfo is cleared, so a check of
			// isSearchHotelsInfo inside it still returns true.
			action.doAction(result);
			searchHotelsInfo = false;
			try {
				// A second "new search" event is sent now that the walk has run, so the statistics
				// see the updated unavailable count.
				sendStadistics(true, "new search", getSearchLabel());
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}

}
