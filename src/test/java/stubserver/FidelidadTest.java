/*
 * Calls the loyalty endpoints of StubServer through the app's URLManager and SAX parsers, and
 * checks result codes and parsed data. Each parser is built with a URL, parse() fills it, and only
 * then are its getters read. setUp starts the server and takes the application context before
 * every test.
 */
package stubserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.daltetra.nh.R;
import com.daltetra.nh.model.nhworld.NHWorldUser;
import com.daltetra.nh.model.reserva.Reservation;
import com.daltetra.nh.parser.SaxParserNHWorldCreditOverview;
import com.daltetra.nh.parser.SaxParserNHWorldGetReservations;
import com.daltetra.nh.parser.SaxParserNHWorldLogin;
import com.daltetra.nh.parser.SaxParserNHWorldOperationList;
import com.daltetra.nh.parser.SaxParserNHWorldSuscription;
import com.daltetra.nh.util.Util;
import com.daltetra.nh.util.url.URLManager;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Loyalty service of the server stand-in: login, credits, operations, reservations, sign-up, password. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = ShadowXmlSax.class)
public class FidelidadTest {

	private Context ctx;

	@Before
	public void setUp() {
		StubServer.start();
		ctx = RuntimeEnvironment.getApplication();
	}

	private SaxParserNHWorldLogin login(String usuario, String clave) {
		SaxParserNHWorldLogin login = new SaxParserNHWorldLogin(ctx, URLManager.getLoginURL(ctx, usuario, clave));
		login.parse();
		return login;
	}

	@Test
	public void socioConSaldoOperacionesYReservas() {
		SaxParserNHWorldLogin login = login("ana.garcia", "Secret123");
		NHWorldUser u = login.getNhWUser();
		assertEquals("0000", login.getNhWResult().getCode());
		assertEquals("P1001", u.getPartyId());
		assertEquals("12500", u.getTotalCredits());
		// The same password with its first letter in a different case gets code 0002, so the
		// password check is case-sensitive.
		assertEquals("0002", login("ana.garcia", "secret123").getNhWResult().getCode());

		SaxParserNHWorldCreditOverview saldo = new SaxParserNHWorldCreditOverview(ctx, URLManager.getCreditOverviewURL(ctx, "P1001"));
		saldo.parse();
		assertEquals("12500", saldo.getNhWUserCreditOverview().getAccountBalance());
		// The overview lists two separate batches of credits due to expire.
		assertEquals(2, saldo.getNhWUserCreditOverview().getCreditsToExpire().size());

		SaxParserNHWorldOperationList ops = new SaxParserNHWorldOperationList(ctx, URLManager.getOperationListURL(ctx, "P1002"));
		ops.parse();
		assertEquals(1, ops.getNhWUserOperationList().size());
		assertEquals("+800", ops.getNhWUserOperationList().get(0).getCreditVariation());
		// An unknown member id still parses, but the result carries code 0001 instead of
		// operations.
		ops = new SaxParserNHWorldOperationList(ctx, URLManager.getOperationListURL(ctx, "P9"));
		ops.parse();
		assertEquals("0001", ops.getNhWResult().getCode());

		SaxParserNHWorldGetReservations res = new SaxParserNHWorldGetReservations(ctx, URLManager.getUrlNHWReservations(ctx, "P1001"), "P1001");
		res.parse();
		Reservation r = res.getNhWUserReservations().get(0);
		assertEquals("NH100001", r.getLocalizer());
		// The entry date comes back as a dd/MM/yyyy string.
		assertEquals("10/03/2030", r.getfEntrada());
	}

	@Test
	public void altaYRecuperacionDeClave() throws Exception {
		// The sign-up URL is built by hand from the base and action resources plus the applicant's
		// fields.
		String alta = ctx.getString(R.string.url_nhworld_base) + "?action=" + ctx.getString(R.string.url_nhworld_action_alta_online)
				+ "&applicantHolderData_name=Eva&applicantHolderData_surname=Lind&applicantHolderData_nickName=eva.lind"
				+ "&applicantHolderData_email=eva.lind@mail.example&applicantHolderData_password=Nieve2031";
		SaxParserNHWorldSuscription sax = new SaxParserNHWorldSuscription(ctx, alta);
		sax.parse();
		assertEquals("0000", sax.getNhWResult().getCode());
		// Sending the same sign-up again is refused with 0002, and the new account can then log
		// in.
		sax = new SaxParserNHWorldSuscription(ctx, alta);
		sax.parse();
		assertEquals("0002", sax.getNhWResult().getCode());
		assertEquals("0000", login("eva.lind", "Nieve2031").getNhWResult().getCode());

		// Recovery answers with JSON, and "@" is sent as %40. Success leaves the errors object
		// empty, while an unknown name puts ERROR_002 in it.
		String recuperar = ctx.getString(R.string.password_recovery_url) + "?language=en&username=";
		assertEquals(0, Util.getJSONObject(recuperar + "eva.lind%40mail.example", false, null).getJSONObject("errors").length());
		JSONObject nadie = Util.getJSONObject(recuperar + "nadie", false, null);
		assertTrue(nadie.getJSONObject("errors").has("ERROR_002"));
	}
}
