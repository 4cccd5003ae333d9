/*
 * End-to-end Robolectric test of a hotel's detail screen, reached through the real search flow.
 * abrirHotel goes from Home through a "Madrid" search to the result list, taps the named hotel's
 * more-info area, and waits for the book button to be enabled, which the tests treat as the point
 * the detail has loaded. The first test fakes a GPS fix, then walks everything the screen opens:
 * rating circles, services, the recents store, reviews and their ordering, the map and driving
 * route, the gallery and full-screen pager, sharing, dialling and booking. The second covers a
 * hotel with no reviews and no position. The position is kept in a static, so an @After clears it.
 */
package com.daltetra.nh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowToast;

import com.daltetra.nh.util.location.LocationServicesManager;
import com.daltetra.nh.activities.HotelListActivity;
import com.daltetra.nh.activities.InfoHotelActivity;
import com.daltetra.nh.activities.RouteInstructionsActivity;
import com.daltetra.nh.activities.detalles.ActivityHotelGallery;
import com.daltetra.nh.activities.detalles.ActivityListaOpiniones;
import com.daltetra.nh.activities.detalles.ActivityOrdenarOpiniones;
import com.daltetra.nh.activities.reserva.ActivityReservaPasoUno;
import com.daltetra.nh.activities.reserva.ActivityViewPagerFullScreen;
import com.daltetra.nh.widgets.wheel.WheelView;
import com.fendario.content.api.UserReviewSummary;
import com.google.android.gms.maps.MapView;

/** Job 4: a hotel opened from a search, and everything its screen opens. */
@RunWith(RobolectricTestRunner.class)
public class DetalleHotelTest {

	/**
	 * Reads the text of the TextView with that id in the activity.
	 */
	private static String texto(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/**
	 * Resource id the ImageView's drawable was created from, read through its Robolectric shadow.
	 */
	private static int imagen(View v) {
		return shadowOf(((ImageView) v).getDrawable()).getCreatedFromResId();
	}

	/** Home: "Madrid" typed and picked, search, the named hotel's "more info" tapped in the list. */
	private static InfoHotelActivity abrirHotel(String nombre) throws Exception {
		// hastaHome runs the app up to Home, and buscar types and picks the destination and
		// returns the result list.
		HotelListActivity resultados = Arranque.buscar(Arranque.hastaHome(), "Madrid", "Madrid");
		ListView hoteles = (ListView) resultados.findViewById(R.id.listado_hoteles);
		// Builds each row through the adapter until its name matches. There is no upper bound, so
		// the named hotel must be in the results.
		int i = 0;
		while (!((TextView) hoteles.getAdapter().getView(i, null, hoteles).findViewById(R.id.nombre_hotel)).getText().toString().equals(nombre))
			i++;
		// The click goes to the more-info area of a row built by the adapter; Arranque.siguiente
		// then takes the InfoHotelActivity it started.
		hoteles.getAdapter().getView(i, null, hoteles).findViewById(R.id.container_mas_info).performClick();
		final InfoHotelActivity info = Arranque.siguiente(resultados, InfoHotelActivity.class);
		// The detail loads asynchronously; the wait ends once the book button is enabled.
		Arranque.esperar(new Arranque.Condicion() {
			public boolean cumple() {
				return info.findViewById(R.id.btn_reservar).isEnabled();
			}
		});
		return info;
	}

	@After
	public void sinPosicion() {
		// the position is kept in a static: the next tests start without one
		LocationServicesManager.resetLocation();
	}

	@Test
	public void hotelDesdeUnaBusqueda() throws Exception {
		// Permission, enabled provider and a fresh fix (current time) are set before the hotel
		// opens, so a position is known when the route is asked for.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
		ShadowLocationManager gps = shadowOf((LocationManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.LOCATION_SERVICE));
		gps.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		Location aqui = new Location(LocationManager.GPS_PROVIDER);
		aqui.setLatitude(40.4168);
		aqui.setLongitude(-3.7038);
		aqui.setTime(System.currentTimeMillis());
		gps.simulateLocation(aqui);

		InfoHotelActivity info = abrirHotel("Hotel Prado Central");
		assertEquals("Hotel Prado Central", texto(info, R.id.nombre_hotel));
		// Price shown with two decimals and the euro sign.
		assertEquals("93.50€", texto(info, R.id.precio));
		assertEquals("1284", texto(info, R.id.num_opiniones));
		// rating 4.5: four circles on and a half one
		View raiz = info.getWindow().getDecorView();
		// Rating 4.5: the circle tagged circle4 is on and circle5 is the half one.
		assertEquals(R.drawable.star_tripadvisor_on, imagen(raiz.findViewWithTag("circle4")));
		assertEquals(R.drawable.star_tripadvisor_half, imagen(raiz.findViewWithTag("circle5")));
		info.findViewById(R.id.boton_servicios_hotel).performClick();
		// The services list shows after its button is tapped: 3 entries, the first "Internet" with
		// the wifi icon.
		AdapterView<?> servicios = (AdapterView<?>) info.findViewById(R.id.servicios_hotel);
		assertEquals(View.VISIBLE, servicios.getVisibility());
		assertEquals(3, servicios.getAdapter().getCount());
		View servicio = servicios.getAdapter().getView(0, null, servicios);
		assertEquals("Internet", ((TextView) servicio.findViewById(R.id.serv_descr)).getText().toString());
		assertEquals(R.drawable.services_icon_wifi, imagen(servicio.findViewById(R.id.serv_img)));

		// the viewed hotel is kept among the recents
		assertEquals("Hotel Prado Central", NHApplication.mDbAdapter.getConsultados().get(0).getName());

		// reviews, then ordered by rating
		info.findViewById(R.id.container_comentarios).performClick();
		// Tapping the reviews band opens the list of 5 reviews.
		ActivityListaOpiniones opiniones = Arranque.siguiente(info, ActivityListaOpiniones.class);
		ListView lista = (ListView) opiniones.findViewById(R.id.lista_opiniones);
		assertEquals(5, lista.getAdapter().getCount());
		opiniones.findViewById(R.id.btn_ordenar).performClick();
		// The order picker is started for a result. Robolectric does not deliver it by itself, so
		// after wheel item 2 and the search button, receiveResult hands the picker's result code
		// and intent back to the reviews screen.
		ActivityOrdenarOpiniones orden = Arranque.siguiente(opiniones, ActivityOrdenarOpiniones.class);
		((WheelView) orden.findViewById(R.id.wheel)).setCurrentItem(2);
		orden.findViewById(R.id.btn_buscar).performClick();
		shadowOf(opiniones).receiveResult(shadowOf(opiniones).getNextStartedActivityForResult().intent,
				shadowOf(orden).getResultCode(), shadowOf(orden).getResultIntent());
		// After that ordering, the first review has rating 3.
		assertEquals(3, ((UserReviewSummary) lista.getAdapter().getItem(0)).getUserRating());

		// map with the hotel's marker, the route by car and its instructions
		info.findViewById(R.id.tab_mapa).performClick();
		MapView mapa = (MapView) info.findViewById(R.id.mapView);
		// The map's first marker sits at the hotel's latitude within 1e-6, and its info window
		// shows the hotel name.
		assertEquals(40.4138, mapa.getMap().getMarkers().get(0).getPosition().latitude, 1e-6);
		assertEquals("Hotel Prado Central",
				((TextView) mapa.getMap().getInfoWindow().findViewById(R.id.nombre_hotel)).getText().toString());
		// The car route is fetched asynchronously; the instructions band is enabled once it
		// arrives, and by then exactly one polyline is drawn.
		info.findViewById(R.id.container_coche).performClick();
		final View instrucciones = info.findViewById(R.id.container_instructions);
		Arranque.esperar(new Arranque.Condicion() {
			public boolean cumple() {
				return instrucciones.isEnabled();
			}
		});
		assertEquals(1, mapa.getMap().getPolylines().size());
		instrucciones.performClick();
		RouteInstructionsActivity ruta = Arranque.siguiente(info, RouteInstructionsActivity.class);
		ListView pasos = (ListView) ruta.findViewById(R.id.instruction_list);
		// The instructions screen lists more than one step of the route.
		assertTrue(pasos.getAdapter().getCount() > 1);

		// photos: the grid opens the gallery; the image pager the full-screen pager
		info.findViewById(R.id.tab_photos).performClick();
		AdapterView<?> fotos = (AdapterView<?>) info.findViewById(R.id.gridview);
		// Item 1 of the photo grid (position 1, id 1) opens the gallery on the lobby photo's
		// title.
		fotos.performItemClick(fotos.getAdapter().getView(1, null, fotos), 1, 1);
		ActivityHotelGallery galeria = Arranque.siguiente(info, ActivityHotelGallery.class);
		assertEquals("Hotel Prado Central - lobby", texto(galeria, R.id.photoTitle));
		ViewPager imagenes = (ViewPager) info.findViewById(R.id.imagenes);
		// Tapping the first page of the image pager opens the full-screen pager holding 3 images.
		imagenes.getChildAt(0).performClick();
		ActivityViewPagerFullScreen pantalla = Arranque.siguiente(info, ActivityViewPagerFullScreen.class);
		assertEquals(3, ((ViewPager) pantalla.findViewById(R.id.pager)).getAdapter().getCount());

		// share on the social network, call the hotel, book
		info.findViewById(R.id.compartir).performClick();
		info.findViewById(R.id.boton_facebook).performClick();
		// The social share ends with a "Message posted" toast.
		assertEquals("Message posted", ShadowToast.getTextOfLatestToast());
		info.findViewById(R.id.txt_telefono).performClick();
		Intent llamada = shadowOf(info).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, llamada.getAction());
		// ACTION_DIAL only fills the dialler, so no call permission is needed; the number is the
		// hotel's phone as a tel: URI.
		assertEquals("tel:+34 910 000 101", llamada.getData().toString());
		info.findViewById(R.id.btn_reservar).performClick();
		// Booking opens step one, which stays open.
		assertFalse(Arranque.siguiente(info, ActivityReservaPasoUno.class).isFinishing());
	}

	/** No reviews on the content service, no known position: no reviews to open, and no route. */
	@Test
	public void hotelSinOpinionesNiPosicion() throws Exception {
		// This test grants no permission and sets no fix, and the previous test's position was
		// cleared in @After.
		InfoHotelActivity info = abrirHotel("Hotel Gran Vía Suites");
		// the review site does not know it: no count, and the reviews band opens nothing
		assertEquals("", texto(info, R.id.num_opiniones));
		info.findViewById(R.id.container_comentarios).performClick();
		// No activity was started by the tap.
		assertEquals(null, shadowOf(info).getNextStartedActivity());
		info.findViewById(R.id.tab_mapa).performClick();
		info.findViewById(R.id.container_andando).performClick();
		// Asking for the walking route ends in a toast. The wait takes the first toast shown,
		// which must be no_ruta, and the instructions band stays disabled.
		Arranque.esperar(new Arranque.Condicion() {
			public boolean cumple() {
				return ShadowToast.getTextOfLatestToast() != null;
			}
		});
		assertEquals(info.getString(R.string.no_ruta), ShadowToast.getTextOfLatestToast());
		assertFalse(info.findViewById(R.id.container_instructions).isEnabled());
	}
}
