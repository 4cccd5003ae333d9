/*
 * Robolectric end-to-end tests of the hotel search, each starting the app up to Home with
 * Arranque.hastaHome and then driving it through clicks, list item clicks and dispatched touches.
 * Results are read back as text: filas renders each hotel row as name, price, number of star
 * images and distance, while texto and dialogo read a TextView of an activity or of the latest
 * dialog. After a click that posts work the main looper is idled, and Arranque.esperar or
 * esperarLista waits for background downloads, so the order click, idle, wait, assert matters.
 * Dates come from the device clock, and elegirDia reaches a month by paging the calendar forward.
 */
package com.daltetra.nh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import com.caldroid.CaldroidFragment;
import com.daltetra.nh.activities.ActivityRecientesAutomatico;
import com.daltetra.nh.activities.HomeActivity;
import com.daltetra.nh.activities.HotelListActivity;
import com.daltetra.nh.map.BalloonDrawable;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.roomorama.caldroid.CalendarHelper;
import com.roomorama.caldroid.CaldroidGridAdapter;

import hirondelle.date4j.DateTime;

@RunWith(RobolectricTestRunner.class)
public class BusquedaTest {

	/** Home: destination picked from the autocomplete, dates from the calendar, guests; then list, map, filters. */
	@Test
	public void buscarDestinoListaMapaYFiltros() {
		// Check-in is three days from today and check-out two days after it; with today on the
		// 10th, the 13th and 15th are picked and numero_salida must read 15.
		final HomeActivity home = Arranque.hastaHome();
		Calendar entrada = Calendar.getInstance();
		entrada.add(Calendar.DATE, 3);
		Calendar salida = (Calendar) entrada.clone();
		salida.add(Calendar.DATE, 2);
		home.findViewById(R.id.fecha_entrada).performClick();
		elegirDia(home, entrada.getTime());
		home.findViewById(R.id.fecha_salida).performClick();
		elegirDia(home, salida.getTime());
		assertEquals(String.valueOf(salida.get(Calendar.DAY_OF_MONTH)), texto(home, R.id.numero_salida));
		// One tap on the minus button must leave the guest value at 1.
		home.findViewById(R.id.buttonMenos).performClick();
		assertEquals("1", texto(home, R.id.textViewValor));
		// The logo opens the side menu; menuLateral expects row 5 to put a HomeFragment in, after
		// which the promo field is filled.
		home.findViewById(R.id.nh_logo).performClick();
		ListView menu = (ListView) home.findViewById(R.id.list_slidermenu);
		menu.performItemClick(menu.getAdapter().getView(5, null, menu), 5, 5);
		shadowOf(Looper.getMainLooper()).idle();
		((EditText) home.findViewById(R.id.promo)).setText("SPRING15");

		// Types "madr" and picks the row starting with Madrid; the three expected rows come
		// ordered by distance from the centre, 0.4, 1.0 and 6.4 km.
		final HotelListActivity lista = Arranque.buscar(home, "madr", "Madrid");
		assertEquals("Madrid", texto(home, R.id.buscar));
		assertEquals("[Hotel Gran Vía Suites 187.85 4 At 0.4 km from the centre, Hotel Prado Central 122.83 4 At 1.0 km from the centre,"
				+ " Hotel Chamartín Norte 108.38 3 At 6.4 km from the centre]", filas(lista).toString());

		lista.findViewById(R.id.mapa).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// The map holds one marker per list row, and the second marker's info window must show the
		// second row's name and price.
		GoogleMap mapa = ((MapView) lista.findViewById(R.id.mapView)).getMap();
		assertEquals(3, mapa.getMarkers().size());
		View ventana = mapa.clickMarker(mapa.getMarkers().get(1));
		assertEquals("Hotel Prado Central", ((TextView) ventana.findViewById(R.id.nombre_hotel)).getText().toString());
		assertEquals("122.83", ((TextView) ventana.findViewById(R.id.precio)).getText().toString());
		lista.onBackPressed(); // back from the map: the list again, with its hotels
		shadowOf(Looper.getMainLooper()).idle();
		// Back from the map must keep the list activity open, still showing its three hotels.
		assertFalse(lista.isFinishing());
		assertEquals(3, filas(lista).size());

		lista.findViewById(R.id.filtros).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Row 0 of the ordering wheel is tapped with a touch that does not move, so the wheel
		// reads it as a tap, not a drag.
		tocar(lista.findViewById(R.id.picker_orden), 0);
		((android.widget.Switch) lista.findViewById(R.id.filters)).performClick();
		lista.findViewById(R.id.starts4).performClick();
		((SeekBar) lista.findViewById(R.id.select_precio)).setProgress(150);
		lista.findViewById(R.id.hoteles).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// With the filters applied, Gran Vía at 187.85 drops out and the two left are ordered by
		// price, lowest first.
		assertEquals("2 hotels by price", texto(lista, R.id.hoteles_encontrados));
		assertEquals("[Hotel Chamartín Norte 108.38 3 At 6.4 km from the centre, Hotel Prado Central 122.83 4 At 1.0 km from the centre]",
				filas(lista).toString());

		// The destination screen opened again from the list must show the Madrid search first
		// among the recent ones.
		lista.findViewById(R.id.buscar).performClick();
		ActivityRecientesAutomatico otra = Arranque.siguiente(lista, ActivityRecientesAutomatico.class);
		ListView recientes = (ListView) otra.findViewById(R.id.last_searches_list);
		assertTrue(((TextView) recientes.getAdapter().getView(0, null, recientes).findViewById(R.id.ciudad)).getText().toString().startsWith("Madrid"));
	}

	/** A density that the map code names by no constant (xxxhdpi) still gets numbered balloons. */
	@Test
	@Config(qualifiers = "xxxhdpi")
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void globoDelMapaNumeradoEnCualquierDensidad() {
		Context ctx = RuntimeEnvironment.getApplication();
		BalloonDrawable globo = new BalloonDrawable(ctx, 1);
		globo.draw(null);
		// The drawn balloon's bitmap must differ from the plain map_pequeno_active drawable, so
		// something was drawn on it at this density.
		assertFalse(((BitmapDrawable) ctx.getResources().getDrawable(R.drawable.map_pequeno_active)).getBitmap().sameAs(globo.getBitmap()));
	}

	/** "Near me": hotels around the device's position, nearest first; far from every hotel, the no-results message. */
	@Test
	public void cercaDeMiYSinResultados() {
		// The device is placed at 40.4168, -3.7038 with both providers on, so Home opens with
		// "Around my location" as its destination.
		LocationManager gps = posicion(40.4168, -3.7038, true);
		final HomeActivity home = Arranque.hastaHome();
		assertEquals("Around my location", texto(home, R.id.buscar));
		// The position button opens the list straight from Home, with distances measured from the
		// device, nearest first.
		home.findViewById(R.id.boton_posicion).performClick();
		final HotelListActivity lista = Arranque.siguiente(home, HotelListActivity.class);
		Arranque.esperarLista(lista);
		assertEquals("[Hotel Gran Vía Suites 110.50 4 At 0.4 km from you, Hotel Prado Central 93.50 4 At 1.0 km from you,"
				+ " Hotel Chamartín Norte 63.75 3 At 6.4 km from you]", filas(lista).toString());
		lista.findViewById(R.id.filtros).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Turning the filters on and choosing three stars leaves only Chamartín Norte.
		lista.findViewById(R.id.filters).performClick();
		lista.findViewById(R.id.starts3).performClick();
		lista.findViewById(R.id.hoteles).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("[Hotel Chamartín Norte 63.75 3 At 6.4 km from you]", filas(lista).toString());

		// The device moves to 30.0, -40.0, far from every hotel; the search after the next tap
		// runs in the background, so the test waits until the latest dialog holds a message view.
		shadowOf(gps).simulateLocation(lugar(30.0, -40.0));
		shadowOf(Looper.getMainLooper()).idle();
		lista.findViewById(R.id.boton_posicion).performClick();
		Arranque.esperar(new Arranque.Condicion() {
			public boolean cumple() {
				return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_message) != null;
			}
		});
		assertEquals("No hotels were found within 45 km of your position.", dialogo(R.id.dialog_message));

		// Milan's one hotel has no room for three; then a landmark with no hotels: the plain no-results message.
		ShadowDialog.getLatestDialog().dismiss();
		// Milan is searched first; one tap on the adults' plus button then searches again before
		// the list is awaited.
		buscarDesdeLista(lista, "Mila", "Milan");
		lista.findViewById(R.id.numero_adultos).findViewById(R.id.buttonMas).performClick();
		Arranque.esperarLista(lista);
		// A landmark with no hotels must end in the titled no-results dialog.
		buscarDesdeLista(lista, "Alham", "(Alhambra");
		assertEquals("Sorry", dialogo(R.id.dialog_title));
		assertEquals("No hotels were found for this search.", dialogo(R.id.dialog_message));
	}

	/** A search from the list's own destination field. */
	private static void buscarDesdeLista(HotelListActivity lista, String texto, String destino) {
		lista.findViewById(R.id.buscar).performClick();
		// Peeking leaves the intent queued, so elegirDestino can still take it with
		// getNextStartedActivity, and the same intent is handed back below as the result.
		Intent pedido = shadowOf(lista).peekNextStartedActivity();
		Arranque.elegirDestino(lista, texto, destino);
		// Delivers RESULT_OK to the list as if the destination screen had closed, which starts the
		// new search that esperarLista waits for.
		shadowOf(lista).receiveResult(pedido, Activity.RESULT_OK, null);
		Arranque.esperarLista(lista);
	}

	/** A point of interest: hotels of its city by distance from it, in the list and in the map's info window. */
	@Test
	public void puntoDeInteres() {
		HomeActivity home = Arranque.hastaHome();
		// The prefix "(Prado Museum" matches the point of interest's row; its city's hotels are
		// then measured from it, the nearest at 0.0 km.
		HotelListActivity lista = Arranque.buscar(home, "prado mu", "(Prado Museum");
		assertEquals("Hotel Prado Central 93.50 4 At 0.0 km from (Prado Museum - Madrid)", filas(lista).get(0));
		lista.findViewById(R.id.mapa).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		GoogleMap mapa = ((MapView) lista.findViewById(R.id.mapView)).getMap();
		View ventana = mapa.clickMarker(mapa.getMarkers().get(0));
		// The map's info window repeats the list row's distance text for the first marker.
		assertEquals("At 0.0 km from (Prado Museum - Madrid)", ((TextView) ventana.findViewById(R.id.direccion)).getText().toString());
	}

	/** With no destination and the location off, searching asks for a destination and opens nothing. */
	@Test
	public void sinDestino() {
		// Location providers are off, so Home opens with a dialog already showing, which is
		// dismissed before searching.
		posicion(40.4168, -3.7038, false);
		HomeActivity home = Arranque.hastaHome();
		ShadowDialog.getLatestDialog().dismiss();
		home.findViewById(R.id.buscar_hotoles).performClick();
		assertEquals("Destination missing", dialogo(R.id.dialog_title));
		// Searching with no destination shows the missing-destination dialog and starts no
		// activity.
		assertEquals(null, shadowOf(home).getNextStartedActivity());
	}

	/** Check-in from today to two years on; a check-in on the check-out day moves the check-out a day on (one night);
	 * an earlier check-in counts the nights again. */
	@Test
	public void limitesDeFechasYNoches() {
		HomeActivity home = Arranque.hastaHome();
		Calendar hoy = Calendar.getInstance();
		home.findViewById(R.id.fecha_entrada).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		CaldroidGridAdapter mes = calendario(home).getDatePagerAdapters().get(0);
		// The check-in calendar starts at today and ends two years later.
		assertEquals(CalendarHelper.convertDateToDateTime(hoy.getTime()), mes.getMinDateTime());
		Calendar max = (Calendar) hoy.clone();
		max.add(Calendar.YEAR, 2);
		assertEquals(CalendarHelper.convertDateToDateTime(max.getTime()), mes.getMaxDateTime());
		Calendar ayer = (Calendar) hoy.clone();
		ayer.add(Calendar.DATE, -1);
		// Yesterday lies before the minimum, so picking it leaves check-in on today.
		elegirDia(home, ayer.getTime());
		assertEquals(String.valueOf(hoy.get(Calendar.DAY_OF_MONTH)), texto(home, R.id.numero_entrada));

		Calendar manana = (Calendar) hoy.clone();
		manana.add(Calendar.DATE, 1);
		elegirDia(home, manana.getTime());
		// After check-in tomorrow the check-out is expected on the day after, one night.
		manana.add(Calendar.DATE, 1);
		assertEquals(String.valueOf(manana.get(Calendar.DAY_OF_MONTH)), texto(home, R.id.numero_salida));
		assertEquals("1", NHApplication.mBusquedaPadre.getNumeroNoches());
		home.findViewById(R.id.fecha_salida).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// The check-out calendar's minimum is the day after the check-in, and that day is then
		// picked.
		assertEquals(CalendarHelper.convertDateToDateTime(manana.getTime()), calendario(home).getDatePagerAdapters().get(0).getMinDateTime());
		elegirDia(home, manana.getTime());
		home.findViewById(R.id.fecha_entrada).performClick();
		elegirDia(home, hoy.getTime()); // an earlier check-in before the same check-out: two nights
		assertEquals("2", NHApplication.mBusquedaPadre.getNumeroNoches());
	}

	/** Each row of the side menu opens its section: a screen in Home, an activity or a dialog. */
	@Test
	public void menuLateral() {
		HomeActivity home = Arranque.hastaHome();
		// Confirms the dialog shown when Home opens, so that dialogs counted below come from the
		// menu rows.
		ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
		ListView menu = (ListView) home.findViewById(R.id.list_slidermenu);
		List<String> abiertos = new ArrayList<String>();
		for (int i = 0; i < menu.getAdapter().getCount(); i++) {
			// The fragment in place before the click; it is compared by identity, so row 0 counts
			// even though a HomeFragment was there already.
			Object antes = home.getSupportFragmentManager().findFragmentById(R.id.frame_container);
			home.findViewById(R.id.nh_logo).performClick();
			menu.performItemClick(menu.getAdapter().getView(i, null, menu), i, i);
			shadowOf(Looper.getMainLooper()).idle(); // the section's screen is put in, and starts its download
			// Waits while a progress dialog shows, so a section's download has ended before its
			// outcome is read.
			Arranque.esperar(new Arranque.Condicion() {
				public boolean cumple() {
					return !(ShadowDialog.getLatestDialog() instanceof ProgressDialog && ShadowDialog.getLatestDialog().isShowing());
				}
			});
			Object fragmento = home.getSupportFragmentManager().findFragmentById(R.id.frame_container);
			// Taking the started intent also removes it, so the next row sees only its own
			// activity.
			android.content.Intent abierta = shadowOf(home).getNextStartedActivity();
			// An activity wins over a new fragment, which wins over a showing dialog; otherwise
			// the row counts as "-".
			abiertos.add(abierta != null ? abierta.getComponent().getShortClassName()
					: fragmento != antes ? fragmento.getClass().getSimpleName() : ShadowDialog.getLatestDialog().isShowing() ? "dialog" : "-");
			// A dismissed dialog stays the latest one but stops showing, so the next row's check
			// only sees a new dialog.
			if (ShadowDialog.getLatestDialog() != null)
				ShadowDialog.getLatestDialog().dismiss();
		}
		// Short class names start with a dot for classes inside the app's package, which is why
		// WebActivity appears with its full name.
		assertEquals("[HomeFragment, HotelesPaisesFragment, MisReservasFragment, RecientesFragment, .activities.ActivityLlamanos, HomeFragment,"
				+ " dialog, com.daltetra.mcmsdk.activities.WebActivity, dialog]", abiertos.toString());
	}

	/**
	 * Grants both location permissions, turns GPS and network on or off together and sets the
	 * position; the returned manager lets a test move the device later.
	 */
	private static LocationManager posicion(double lat, double lng, boolean encendida) {
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION,
				android.Manifest.permission.ACCESS_COARSE_LOCATION);
		LocationManager gps = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.LOCATION_SERVICE);
		shadowOf(gps).setProviderEnabled(LocationManager.GPS_PROVIDER, encendida);
		shadowOf(gps).setProviderEnabled(LocationManager.NETWORK_PROVIDER, encendida);
		shadowOf(gps).simulateLocation(lugar(lat, lng));
		return gps;
	}

	private static Location lugar(double lat, double lng) {
		Location l = new Location(LocationManager.GPS_PROVIDER);
		l.setLatitude(lat);
		l.setLongitude(lng);
		l.setTime(System.currentTimeMillis());
		return l;
	}

	private static String dialogo(int id) {
		return ((TextView) ShadowDialog.getLatestDialog().findViewById(id)).getText().toString();
	}

	/**
	 * The tests look the calendar up by the fragment tag "TAG".
	 */
	private static CaldroidFragment calendario(HomeActivity home) {
		return (CaldroidFragment) home.getSupportFragmentManager().findFragmentByTag("TAG");
	}

	/** Each row of the hotel list as name, price, stars shown and distance. */
	private static List<String> filas(Activity activity) {
		ListView lista = (ListView) activity.findViewById(R.id.listado_hoteles);
		List<String> filas = new ArrayList<String>();
		for (int i = 0; i < lista.getAdapter().getCount(); i++) {
			View v = lista.getAdapter().getView(i, null, lista);
			int estrellas = 0;
			// Counts the stars as the ImageViews tagged star1 to star5 that hold a drawable; three
			// drawables give 3.
			for (int e = 1; e <= 5; e++)
				if (((ImageView) v.findViewWithTag("star" + e)).getDrawable() != null)
					estrellas++;
			// A row reads as name, price, star count and distance text joined by spaces.
			filas.add(((TextView) v.findViewById(R.id.nombre_hotel)).getText() + " " + ((TextView) v.findViewById(R.id.precio)).getText()
					+ " " + estrellas + " " + ((TextView) v.findViewById(R.id.direccion)).getText());
		}
		return filas;
	}

	/** A tap on a row of a wheel picker. */
	private static void tocar(View rueda, int fila) {
		// One pixel below the row's top keeps the touch inside that row.
		float y = ((ViewGroup) rueda).getChildAt(fila).getTop() + 1;
		long t = SystemClock.uptimeMillis();
		// Down and up at the same point, 50 ms apart, with no move in between, so the wheel takes
		// it as a tap on that row.
		rueda.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, y, 0));
		rueda.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 50, y, 0));
		// A second of looper time lets the wheel's animated move run its 40 ms steps to the end.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	/** Taps the day in the calendar dialog, moving on a month with its arrow when needed. */
	private static void elegirDia(HomeActivity activity, Date dia) {
		shadowOf(Looper.getMainLooper()).idle();
		CaldroidFragment calendario = calendario(activity);
		DateTime buscado = CalendarHelper.convertDateToDateTime(dia);
		for (int vuelta = 0; vuelta < 24; vuelta++) {
			// The page on screen is the virtual position modulo the number of pages, which picks
			// that month's grid adapter.
			int pagina = calendario.getCurrentVirtualPosition() % CaldroidFragment.NUMBER_OF_PAGES;
			CaldroidGridAdapter mes = calendario.getDatePagerAdapters().get(pagina);
			// Cell 15 tells the month shown, since the first cells of the grid can hold days of
			// the previous month.
			if (mes.getDatetimeList().get(15).getMonth().equals(buscado.getMonth())) {
				// The cell index of the wanted day in that grid, which is also the position
				// clicked.
				int pos = mes.getDatetimeList().indexOf(buscado);
				android.widget.GridView grid = calendario.getFragments().get(pagina).getGridView();
				grid.performItemClick(grid.getAdapter().getView(pos, null, grid), pos, pos);
				shadowOf(Looper.getMainLooper()).idle();
				return;
			}
			// Not the wanted month yet: the right arrow moves on one month, and 24 rounds cover
			// the two-year range.
			calendario.getRightArrowButton().performClick();
			shadowOf(Looper.getMainLooper()).idle();
		}
		throw new AssertionError("month not reached");
	}

	private static String texto(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}
}
