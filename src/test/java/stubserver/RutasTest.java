/*
 * Builds walking and driving route URLs between two fixed points and fetches them from StubServer
 * with Util.getJSONObject. The walking route is drawn on a GoogleMap stub by drawPath, which also
 * fills the step list read back through the static getDirections. A NaN origin must come back as
 * ZERO_RESULTS, and drawPath must refuse it.
 */
package stubserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.daltetra.nh.util.Util;
import com.daltetra.nh.util.location.LocationServicesManager;
import com.google.android.gms.maps.GoogleMap;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Route service of the server stand-in, read by LocationServicesManager. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = ShadowXmlSax.class)
public class RutasTest {

	/**
	 * Returns the first leg of the first route, which is where distance and duration live;
	 * org.json throws JSONException if either array is absent.
	 */
	private static JSONObject tramo(JSONObject ruta) throws Exception {
		return ruta.getJSONArray("routes").getJSONObject(0).getJSONArray("legs").getJSONObject(0);
	}

	@Test
	public void rutaEntreDosPuntos() throws Exception {
		StubServer.start();
		Context ctx = RuntimeEnvironment.getApplication();
		JSONObject andando = Util.getJSONObject(LocationServicesManager.createUrlRoute(ctx, 40.4168, -3.7038, 40.4138, -3.6921, "walking"), false, null);
		JSONObject coche = Util.getJSONObject(LocationServicesManager.createUrlRoute(ctx, 40.4168, -3.7038, 40.4138, -3.6921, "driving"), false, null);
		GoogleMap mapa = new GoogleMap();
		// drawPath returns true when it drew, and leaves the steps in static state for
		// getDirections.
		assertTrue(LocationServicesManager.drawPath(mapa, andando));
		// south 334 m, then east 991 m to the hotel
		assertEquals(2, LocationServicesManager.getDirections().size());
		// Two steps give three points: start, corner and hotel.
		assertEquals(3, mapa.getPolylines().get(0).getPoints().size());
		// The delta of 5 allows for rounding: 334 + 991 = 1325, within 5 of 1324.
		assertEquals(1324, tramo(andando).getJSONObject("distance").getInt("value"), 5);
		// Walking must take more than five times as long as driving over the same points.
		assertTrue(tramo(andando).getJSONObject("duration").getInt("value") > 5 * tramo(coche).getJSONObject("duration").getInt("value"));

		JSONObject sinOrigen = Util.getJSONObject(LocationServicesManager.createUrlRoute(ctx, Double.NaN, 0, 40.4, -3.7, "driving"), false, null);
		assertEquals("ZERO_RESULTS", sinOrigen.getString("status"));
		assertFalse(LocationServicesManager.drawPath(mapa, sinOrigen));
	}
}
