/*
 * Runs the app's booking flow against StubServer through its own SAX parsers under Robolectric,
 * with ShadowXmlSax standing in for android.util.Xml.parse so the parsers run on the JVM. Step one
 * quotes rates and returns a ticket, step two prices the chosen room under that ticket, and step
 * three books with a card and returns a locator. The detail, mail and cancel requests then use
 * that locator. The lite search of hotel 103 shows whether the booking holds: error subId 402
 * while booked, no error once cancelled.
 */
package stubserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.daltetra.nh.NHApplication;
import com.daltetra.nh.R;
import com.daltetra.nh.config.Config;
import com.daltetra.nh.io.ConnectionClient;
import com.daltetra.nh.model.reserva.Rate;
import com.daltetra.nh.model.reserva.Room;
import com.daltetra.nh.model.reserva.ahora.DetailReservation;
import com.daltetra.nh.parser.SaxParserCancelReservation;
import com.daltetra.nh.parser.SaxParserDetailReservation;
import com.daltetra.nh.parser.SaxParserHotelLite;
import com.daltetra.nh.parser.SaxParserReservationStepOne;
import com.daltetra.nh.parser.SaxParserReservationStepThree;
import com.daltetra.nh.parser.SaxParserReservationStepTwo;
import com.daltetra.nh.parser.SaxParserSendMail;
import com.daltetra.nh.util.url.URLManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Booking service of the server stand-in: steps one to three, detail, mail and cancellation. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = Application.class, shadows = ShadowXmlSax.class)
public class ReservasTest {

	private Context ctx;

	@Before
	public void setUp() {
		// Runs before each test, ahead of any parser that fetches a URL.
		StubServer.start();
		ctx = RuntimeEnvironment.getApplication();
	}

	/**
	 * Pairs alternating arguments, so pares("a", "1", "b", "2") gives [a=1, b=2]; an odd count
	 * throws ArrayIndexOutOfBoundsException at nv[i + 1].
	 */
	private static List<NameValuePair> pares(String... nv) {
		List<NameValuePair> l = new ArrayList<NameValuePair>();
		for (int i = 0; i < nv.length; i += 2)
			l.add(new BasicNameValuePair(nv[i], nv[i + 1]));
		return l;
	}

	/** Lite search of hotel 103, which has one room, for a night of the booking. */
	private SaxParserHotelLite libre() throws Exception {
		// The search is shared static state, and each call overwrites it with 11-09-2031 to
		// 12-09-2031, a night inside the 10-09 to 12-09 stay booked below.
		NHApplication.mBusquedaPadre = HotelesTest.busqueda("11-09-2031", "12-09-2031", "1", "1", null);
		SaxParserHotelLite lite = new SaxParserHotelLite(ctx, URLManager.getInfoHotelUrl(ctx, "103"));
		lite.parse();
		return lite;
	}

	/**
	 * Guest data is fixed and only the card number varies; parse runs here, so the caller reads
	 * either the response or the error.
	 */
	private SaxParserReservationStepThree pasoTres(String ticket, String tarjeta) {
		SaxParserReservationStepThree tres = new SaxParserReservationStepThree(ctx, URLManager.getUrlReservaPasoTres(ctx, ticket),
				pares("email", "eva@mail.example", "name", "Eva", "lastNames", "Ruiz", "phone", "600", "comentaries", "late", "garanted", "true",
						"creditCardType", "VI", "number", tarjeta, "cvv", "123", "validDate", "05/32"));
		tres.parse();
		return tres;
	}

	/**
	 * The \A delimiter makes next() return the whole body; an empty body makes next() throw
	 * NoSuchElementException.
	 */
	private static String leer(String url) throws Exception {
		Scanner s = new Scanner(new ConnectionClient().getInputStreamFromURLWithTimeout(url, 10000), "UTF-8").useDelimiter("\\A");
		return s.next();
	}

	@Test
	public void reservaPagoYCancelacion() throws Exception {
		// Two nights for two adults, the stay the later prices are based on.
		SaxParserReservationStepOne uno = new SaxParserReservationStepOne(ctx, URLManager.getUrlReservaPasoUno(ctx, "103"),
				pares("fini", "10-09-2031", "fout", "12-09-2031", "rooms", "1", "nadults", "2", "type", "android", "clienteNHR", "1"));
		uno.parse();
		ArrayList<Rate> tarifas = uno.getDatos();
		assertEquals(3, tarifas.size());
		Room flexible = tarifas.get(0).getRooms().get(0);
		assertEquals("150.00", flexible.getPriceAfterTax()); // 75 × 2 nights

		// Step two is tied to step one only by the ticket in the URL and the room key taken from
		// the first rate.
		SaxParserReservationStepTwo dos = new SaxParserReservationStepTwo(ctx, URLManager.getUrlReservaPasoDos(ctx, uno.getTicket()),
				pares("bedTypeId", "D", "boarBasicId", "BB", "roomTypeId", flexible.getKey(), "smoker", "false", "clienteNHR", "1"));
		dos.parse();
		assertEquals("210.00", dos.getRoomsInfo().getPriceTotal()); // + breakfast 15 × 2 guests × 2 nights

		// This card number is refused, giving no response and a card error; the next call, with
		// the same ticket, books and yields the locator.
		SaxParserReservationStepThree tres = pasoTres(uno.getTicket(), "4111111111111112");
		assertNull(tres.getReservationResponse());
		assertTrue(tres.getError().getMessage().contains("card"));
		String localizador = pasoTres(uno.getTicket(), "4111111111111111").getReservationResponse().getReservation();
		assertEquals(402, libre().getError().getSubId());

		// The detail must repeat step two's total, step three's holder and the check-in date,
		// reformatted from 10-09-2031 to 10/09/2031.
		SaxParserDetailReservation detalle = new SaxParserDetailReservation(ctx, URLManager.getUrlReservaDetailReservation(ctx, localizador));
		detalle.parse();
		DetailReservation d = detalle.getDetailReservation();
		assertEquals("210.00", d.getPriceAfter());
		assertEquals("10/09/2031", d.getfEntrada());
		assertEquals("Eva", d.getTitular().getNombre());
		SaxParserSendMail mail = new SaxParserSendMail(ctx, URLManager.getUrlReservaSendMail(ctx, localizador));
		mail.parse();
		assertTrue(mail.getRespuesta().contains("eva@mail.example"));

		// Cancellation has no URLManager helper: the URL is joined by hand, and the parser takes
		// the fetched body rather than a URL, hence leer.
		String cancelar = Config.getInstance(ctx).getReservationEnviroment() + ctx.getString(R.string.cancel_reservation_url) + "en/" + localizador;
		SaxParserCancelReservation c = new SaxParserCancelReservation(leer(cancelar));
		c.parse();
		assertTrue(c.isReservationCancelled());
		assertFalse(c.isError());
		// The night is free again once cancelled.
		assertNull(libre().getError());
		// Cancelling the same locator a second time must report an error.
		c = new SaxParserCancelReservation(leer(cancelar));
		c.parse();
		assertTrue(c.isError());
	}

	@Test
	public void ticketDesconocido() {
		SaxParserReservationStepTwo dos = new SaxParserReservationStepTwo(ctx, URLManager.getUrlReservaPasoDos(ctx, "TK0"),
				pares("bedTypeId", "D", "boarBasicId", "RO", "roomTypeId", "FLEX-STD"));
		dos.parse();
		// An unknown ticket is reported through the error's id, 700, not its subId.
		assertEquals(700, dos.getError().getId());
	}
}
