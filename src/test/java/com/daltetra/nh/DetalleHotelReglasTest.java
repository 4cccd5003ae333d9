/*
 * Robolectric checks of three rules behind the hotel screen: how StarsRateView turns a rating into
 * on, half and off star drawables, how ListaOpinionesAdapter reorders reviews and remembers the
 * active order, and how LocationServicesManager.drawPath turns a directions JSON into a map
 * polyline and a flat list of steps. Each test builds its own inputs. The only state that carries
 * from one drawPath call to the next is the step list LocationServicesManager keeps, which the
 * last test relies on.
 */
package com.daltetra.nh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.GregorianCalendar;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import com.daltetra.nh.adapters.ListaOpinionesAdapter;
import com.daltetra.nh.util.location.LocationServicesManager;
import com.daltetra.nh.widgets.starsRate.StarsRateView;
import com.fendario.content.api.UserReviewSummary;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;

/** The rules the hotel screen rests on: rating to stars, review ordering, route steps. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DetalleHotelReglasTest {

	/**
	 * Gives the resource id the drawable of the i-th star (zero-based) was created from, or 0 when
	 * that star is not VISIBLE, so a hidden star reads as "no image" rather than failing on a null
	 * drawable.
	 */
	private static int imagen(StarsRateView estrellas, int i) {
		ImageView v = (ImageView) estrellas.getChildAt(i);
		return v.getVisibility() == View.VISIBLE ? shadowOf(v.getDrawable()).getCreatedFromResId() : 0;
	}

	@Test
	public void puntuacionAEstrellas() {
		View fila = LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(R.layout.row_opiniones, null);
		StarsRateView estrellas = (StarsRateView) fila.findViewById(R.id.hotel_trip_puntuacion);
		// With 3.5 the stars at indices 0 to 2 are whole, index 3 is the half and index 4 is off;
		// the last three are the ones checked.
		estrellas.setRate(3.5f);
		assertEquals(R.drawable.star_tripadvisor_on, imagen(estrellas, 2));
		assertEquals(R.drawable.star_tripadvisor_half, imagen(estrellas, 3));
		assertEquals(R.drawable.star_tripadvisor_off, imagen(estrellas, 4));
		// a whole rating leaves no half star from the one before
		estrellas.setRate(2f);
		// After 2f only indices 0 and 1 are on, so index 2 turns off and index 3, which was the
		// half star, must be reset to off too.
		assertEquals(R.drawable.star_tripadvisor_off, imagen(estrellas, 2));
		assertEquals(R.drawable.star_tripadvisor_off, imagen(estrellas, 3));
	}

	/**
	 * GregorianCalendar months are zero-based, so month 0 dates each review to January 1 of the
	 * given year.
	 */
	private static UserReviewSummary opinion(String autor, int anyo, int puntuacion) {
		UserReviewSummary o = new UserReviewSummary();
		o.setAuthor(autor);
		o.setPublishedDate(new GregorianCalendar(anyo, 0, 1));
		o.setUserRating(puntuacion);
		return o;
	}

	@Test
	public void ordenDeOpiniones() {
		// Three reviews: marta 2012 rated 5, Luis 2013 rated 2, ana 2011 rated 4.
		ListaOpinionesAdapter adapter = new ListaOpinionesAdapter(RuntimeEnvironment.getApplication(), R.layout.row_opiniones,
				new ArrayList<UserReviewSummary>(Arrays.asList(opinion("marta", 2012, 5), opinion("Luis", 2013, 2),
						opinion("ana", 2011, 4))));
		// -1 is the adapter's value before any order has been chosen.
		assertEquals(-1, adapter.getOrdenActivado());
		// Order 0 gives ana then Luis, which matches authors compared without regard to case; a
		// case-sensitive sort would put "Luis" before "ana".
		adapter.ordenarHoteles(0);
		assertEquals("ana", ((UserReviewSummary) adapter.getItem(0)).getAuthor());
		assertEquals("Luis", ((UserReviewSummary) adapter.getItem(1)).getAuthor());
		// Order 1 puts the oldest review (2011) first and becomes the active order.
		adapter.ordenarHoteles(1);
		assertEquals(2011, ((UserReviewSummary) adapter.getItem(0)).getPublishedDate().get(GregorianCalendar.YEAR));
		assertEquals(1, adapter.getOrdenActivado());
		// an unknown order keeps the list and the active order
		adapter.ordenarHoteles(7);
		assertEquals(1, adapter.getOrdenActivado());
		assertEquals("ana", ((UserReviewSummary) adapter.getItem(0)).getAuthor());
	}

	@Test
	public void pasosDeLaRuta() throws Exception {
		// The map from MapView.getMap is the one drawPath draws on and the polyline asserts read
		// back.
		GoogleMap mapa = new MapView(RuntimeEnvironment.getApplication()).getMap();
		// One route with two legs of 2 and 1 steps; drawPath flattens them in order into 3
		// directions, so index 2 is "c".
		JSONObject ruta = new JSONObject("{status:'OK',routes:[{overview_polyline:{points:'_p~iF~ps|U_ulLnnqC'},"
				+ "legs:[{steps:[{html_instructions:'a'},{html_instructions:'b'}]},{steps:[{html_instructions:'c'}]}]}]}");
		// An "OK" status makes drawPath return true.
		assertTrue(LocationServicesManager.drawPath(mapa, ruta));
		assertEquals(3, LocationServicesManager.getDirections().size());
		assertEquals("c", LocationServicesManager.getDirections().get(2).getString("html_instructions"));
		// The second decoded point of overview_polyline is expected at latitude 40.7, longitude
		// -120.95.
		assertEquals(40.7, mapa.getPolylines().get(0).getPoints().get(1).latitude, 1e-9);
		assertEquals(-120.95, mapa.getPolylines().get(0).getPoints().get(1).longitude, 1e-9);
		// no route found: the steps of the last one stay
		assertFalse(LocationServicesManager.drawPath(mapa, new JSONObject("{status:'ZERO_RESULTS',routes:[]}")));
		assertEquals(3, LocationServicesManager.getDirections().size());
		assertEquals(1, mapa.getPolylines().size());
	}
}
