/*
 * Robolectric tests of static helpers in Util: night and day counts across a summer-time change,
 * age from a dd/MM/yyyy birth date, email and user-name checks, card type by leading digits, text
 * clean-up, the language preference, and fetching JSON from a local HTTP server. A test that
 * changes the default time zone puts it back in finally.
 */
package com.daltetra.nh.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UtilTest {

	@Test
	public void nightsCountCalendarDaysWhateverTheHourAndSummerTime() {
		TimeZone before = TimeZone.getDefault();
		// The zone is fixed so that a summer-time change falls between the instants. The previous
		// zone is restored in finally so other tests keep theirs.
		TimeZone.setDefault(TimeZone.getTimeZone("Europe/Madrid"));
		try {
			// 30 March 2024 at 23:00 to 31 March at 08:00 (a 23-hour day): one night.
			Calendar entrada = new GregorianCalendar(2024, Calendar.MARCH, 30, 23, 0);
			Calendar salida = new GregorianCalendar(2024, Calendar.MARCH, 31, 8, 0);
			// Only nine hours pass, yet entry and exit fall on different dates, so one night is
			// counted.
			assertEquals(1, Util.getDiferenciaNoches(entrada.getTime(), salida.getTime()));
			// Swapping the arguments gives the negative count.
			assertEquals(-1, Util.daysBetween(salida.getTime(), entrada.getTime()));
			Calendar abril = new GregorianCalendar(2024, Calendar.APRIL, 2, 0, 0);
			// Midnight three dates after the entry day is only 48 hours after 23:00 because of the
			// lost hour, yet the count is 3 days.
			assertEquals(3, Util.daysBetween(entrada.getTime(), abril.getTime()));
		} finally {
			TimeZone.setDefault(before);
		}
	}

	@Test
	public void ageCountsAYearOnlyOnceItsBirthdayIsReached() {
		SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
		Calendar nacimiento = Calendar.getInstance();
		nacimiento.add(Calendar.YEAR, -18);
		String fecha = sdf.format(nacimiento.getTime());
		// Moving the birth date one day later puts the birthday tomorrow, so the age is still 17.
		nacimiento.add(Calendar.DAY_OF_MONTH, 1);
		String fechaManana = sdf.format(nacimiento.getTime());
		assertEquals(18, Util.getEdad(fecha));
		assertEquals(17, Util.getEdad(fechaManana));
		// Both null and a day that does not exist give -1 instead of throwing.
		assertEquals(-1, Util.getEdad(null));
		assertEquals(-1, Util.getEdad("31/02/2000"));
	}

	@Test
	public void emailAndUserNameChecks() {
		assertTrue(Util.validEmail("ana.lopez+nh@correo.example.es", true));
		assertFalse(Util.validEmail("ana lopez@correo.es", false));
		assertFalse(Util.validEmail("ana@correo", false));
		assertFalse(Util.validEmail("@correo.es", false));
		// An empty address passes only where it is not required.
		assertTrue(Util.validEmail("", false));
		assertFalse(Util.validEmail(" ", true));

		assertTrue(Util.isUserName("ana.lopez@correo.es"));
		assertFalse(Util.isUserName("ana lopez"));
		// A space, an accented letter or ñ makes the user name invalid.
		assertFalse(Util.isUserName("añá"));
	}

	@Test
	public void cardTypeComesFromTheFirstDigits() {
		// The type follows the leading digits, and spaces between groups are allowed. "4" gives 0,
		// the 55 and 2221 prefixes give 1, and 37 gives 2. A lone "5", a 6011 prefix and a
		// non-digit give -1.
		assertEquals(0, Util.getCreditCardType("4"));
		assertEquals(1, Util.getCreditCardType("5500 0000 0000 0004"));
		assertEquals(1, Util.getCreditCardType("2221000000000009"));
		assertEquals(2, Util.getCreditCardType("3782 822463 10005"));
		assertEquals(-1, Util.getCreditCardType("5"));
		assertEquals(-1, Util.getCreditCardType("6011000000000004"));
		assertEquals(-1, Util.getCreditCardType("4x11"));
	}

	@Test
	public void textsLoseAccentsTagsAndBecomeImageNames() {
		assertEquals("Espana, Malaga, Sao Paulo", Util.quitarAcentos("España, Málaga, São Paulo"));
		assertEquals("hotel-abaco-centro", Util.converHotelImageUrl("Hotel Ábaco Centro"));
		// Tags are dropped and the &amp; entity becomes &.
		assertEquals("Tarifa & desayuno", Util.textWithOutHtmlMarkers("<b>Tarifa</b> &amp; desayuno<br>"));
		assertEquals("Lunes", Util.capitaliseFirstLetter("lunes"));
		assertTrue(Util.isNumeric("120.50"));
		// Only a dot is taken as the decimal separator. A comma, or an empty string, is not
		// numeric.
		assertFalse(Util.isNumeric("120,50"));
		assertFalse(Util.isNumeric(""));
		// An unknown currency code comes back unchanged.
		assertEquals("XYZ", Util.getCurrencySymbol("XYZ"));
		// The SHA-1 digest comes back as 40 lowercase hex characters.
		assertEquals("a9993e364706816aba3e25717850c26c9cd0d89d", Util.sha1("abc"));
	}

	@Test
	@Config(qualifiers = "es")
	public void setIdiomaKeepsTheDeviceLanguage() {
		Application app = RuntimeEnvironment.getApplication();
		Util.setIdioma(app);
		assertEquals("es", MisPreferencias.getIdioma(app));
	}

	@Test
	public void getJSONObjectFetchesAndParsesOnlyObjects() throws Exception {
		// Port 0 lets the system choose a free port, which is read back through getAddress. The
		// handler answers JSON that echoes the request method for the query "ok", and an HTML page
		// for anything else.
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
		server.createContext("/", new HttpHandler() {
			@Override
			public void handle(HttpExchange ex) throws java.io.IOException {
				String query = ex.getRequestURI().getQuery();
				byte[] body = ("ok".equals(query) ? "{\"status\":0,\"method\":\"" + ex.getRequestMethod() + "\"}"
						: "<html>error</html>").getBytes("UTF-8");
				ex.sendResponseHeaders(200, body.length);
				OutputStream os = ex.getResponseBody();
				os.write(body);
				os.close();
			}
		});
		server.start();
		try {
			String base = "http://localhost:" + server.getAddress().getPort() + "/recovery";
			JSONObject json = Util.getJSONObject(base + "?ok", false, null);
			assertEquals(0, json.getInt("status"));
			assertEquals("GET", json.getString("method"));
			// A body that is not a JSON object, here HTML, makes getJSONObject return null rather
			// than throw.
			assertNull(Util.getJSONObject(base + "?html", false, null));
		} finally {
			// stop(0) shuts the server down at once, even when an assertion has failed.
			server.stop(0);
		}
	}
}
