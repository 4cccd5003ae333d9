/*
 * Drives the app through Robolectric from Home into its side features and checks each one by what
 * it leaves behind: started intents, shown dialogs, saved preferences, analytics hits and requests
 * logged by McmHandler. Most tests start at Arranque.hastaHome and follow each started screen with
 * Arranque.siguiente. Asynchronous results are awaited with Arranque.Condicion checks passed to
 * Arranque.esperar. The helpers at the end search the request log, the sent analytics hits, a web
 * screen's view tree and the dialogs shown so far.
 */
package com.daltetra.nh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import com.brivora.CPDCount;
import com.daltetra.mcmsdk.activities.WebActivity;
import com.daltetra.nh.activities.ActivityIntroduccion;
import com.daltetra.nh.activities.ActivityLlamanos;
import com.daltetra.nh.activities.CalendarActivity;
import com.daltetra.nh.activities.HomeActivity;
import com.daltetra.nh.activities.ForResultCommon.ActivityElegirTipoDocumento;
import com.daltetra.nh.activities.NHWorld.ActivityNHWorldSuscribe;
import com.daltetra.nh.activities.reserva.ActivityReservaPasoUno;
import com.daltetra.nh.mo2oStatistics.Statics;
import com.daltetra.nh.model.Contacto;
import com.daltetra.nh.util.MisPreferencias;
import com.daltetra.nh.widgets.dialogs.ShowRatingDialogs;
import com.daltetra.nh.widgets.wheel.WheelView;
import com.tealium.mobile.android.TealiumTagger;

import java.util.List;
import java.util.Map;

import stubserver.McmHandler;

/** Call us, web pages, rating prompt, statistics, push, version alert and the other code the app carries. */
@RunWith(RobolectricTestRunner.class)
public class OtrosTrabajosTest {

	@Test
	public void llamanosMuestraLosTelefonosYUnToqueMarca() {
		HomeActivity home = Arranque.hastaHome();
		home.findViewById(R.id.llamanos).performClick();
		final ActivityLlamanos llamanos = Arranque.siguiente(home, ActivityLlamanos.class);
		final ListView lista = (ListView) llamanos.findViewById(R.id.listaTel);
		// The adapter is set some time after the screen is created, so reading it before this wait
		// could hit null.
		Arranque.esperar(new Arranque.Condicion() {
			public boolean cumple() {
				return lista.getAdapter() != null;
			}
		});
		// The list must hold exactly the contacts stored for argument 0, and row 0 must show the
		// first contact's phone in its telefono view.
		List<Contacto> guardados = NHApplication.mDbAdapter.getContactos(0);
		assertEquals(guardados.size(), lista.getAdapter().getCount());
		Contacto primero = (Contacto) lista.getAdapter().getItem(0);
		View fila = lista.getAdapter().getView(0, null, lista);
		assertEquals(primero.getPhone(), ((TextView) fila.findViewById(R.id.telefono)).getText().toString());
		// Tapping the row starts a dial intent, not a call, whose tel: URI is built from that same
		// phone.
		lista.performItemClick(fila, 0, 0);
		Intent marcar = shadowOf(llamanos).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, marcar.getAction());
		assertEquals("tel:" + primero.getPhone(), marcar.getDataString());
	}

	@Test
	public void estadisticasDeUnaPantallaLleganASusDestinos() {
		// A process of its own: no screen of the statistics yet.
		Statics.setNumActivities(0);
		Statics.setStarting(true);
		HomeActivity home = Arranque.hastaHome();
		// Counts the start and background requests already logged, to use as a baseline. The log
		// also holds requests from before this point, so the waits at the end look for one more
		// than these counts rather than for any match.
		int inicios = peticiones("stats.example/app/", "status=start"), fondos = peticiones("stats.example/app/", "status=background");
		home.findViewById(R.id.llamanos).performClick();
		// Builds the call screen from the exact intent Home started and takes it through create,
		// start and resume, so its statistics fire as in a real launch.
		ActivityController<ActivityLlamanos> llamanos = Robolectric.buildActivity(ActivityLlamanos.class,
				shadowOf(home).getNextStartedActivity()).setup();
		// The analytics hit for this screen carries the screen name under the &cd key.
		assertTrue(hit("&cd", "Call Center"));
		boolean tealium = false;
		// A tracked screen passes when one of its values joins the channel, contact us and the
		// device language with colons. For example, a channel value of app in English gives
		// app:contact us:en.
		for (Map<String, String> vista : TealiumTagger.getTrackedScreens())
			tealium |= vista.containsValue(home.getString(R.string.channel_value) + ":contact us:" + java.util.Locale.getDefault().getLanguage());
		assertTrue(tealium);
		esperarPeticion("mobilemetrics.sdkvendor.example/app/", "status=start");
		llamanos.get().findViewById(R.id.nh_logo).performClick();
		// Closing the only screen built here brings the open-screen count back to zero. By the
		// end, the log must hold one start and one background request beyond the baseline.
		llamanos.pause().stop().destroy();
		assertEquals(0, Statics.getNumActivities());
		esperar(inicios + 1, "status=start");
		esperar(fondos + 1, "status=background");
	}

	/**
	 * Uses >= rather than ==, so extra matching requests satisfy the wait instead of stalling it.
	 */
	private static void esperar(final int n, final String parametro) {
		Arranque.esperar(new Arranque.Condicion() {
			public boolean cumple() {
				return peticiones("stats.example/app/", parametro) >= n;
			}
		});
	}

	/**
	 * A request matches when it begins with the path and contains the parameter anywhere, so the
	 * parameter is compared as plain text, not as a parsed query value.
	 */
	private static int peticiones(String ruta, String parametro) {
		int n = 0;
		for (String r : McmHandler.recibidas())
			if (r.startsWith(ruta) && r.contains(parametro))
				n++;
		return n;
	}

	@Test
	public void paginasWebDelMenuYEnlaces() {
		HomeActivity home = Arranque.hastaHome();
		ListView menu = (ListView) home.findViewById(R.id.list_slidermenu);
		// The same number is given as position and id, with no row view. Row 7 opens the privacy
		// page in a WebActivity, and paginaCargada reads the URL that page loaded.
		menu.performItemClick(null, 7, 7);
		assertEquals(home.getString(R.string.url_privacy_policy), paginaCargada(home));
		// Row 6 first asks for confirmation, and only the dialog's OK sends the browser intent for
		// the website.
		menu.performItemClick(null, 6, 6);
		ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
		Intent web = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, web.getAction());
		assertEquals(home.getString(R.string.url_nh_website), web.getDataString());
		home.findViewById(R.id.login_btn).performClick();
		// Running the main looper lets the work posted by the login button finish, so the register
		// button can be found in Home's views.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		home.findViewById(R.id.registrarse).performClick();
		ActivityNHWorldSuscribe alta = Arranque.siguiente(home, ActivityNHWorldSuscribe.class);
		// Giving the conditions link focus is what opens its web page here, so no click is needed.
		alta.findViewById(R.id.link_nhworld_conditions).requestFocus();
		assertEquals(home.getString(R.string.url_register_conditions), paginaCargada(alta));
	}

	/** Back after menu rows that open a page or a screen over Home: to the screen shown, and out only from Home. */
	@Test
	public void atrasTrasLasFilasDelMenuQueAbrenOtraPantalla() {
		HomeActivity home = Arranque.hastaHome();
		ListView menu = (ListView) home.findViewById(R.id.list_slidermenu);
		menu.performItemClick(null, 7, 7);
		menu.performItemClick(null, 1, 1);
		shadowOf(Looper.getMainLooper()).idle();
		home.onBackPressed(); // from the hotels by country to Home, not out of the app
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(home.isFinishing());
		menu.performItemClick(null, 4, 4);
		Arranque.siguiente(home, ActivityLlamanos.class);
		home.onBackPressed(); // back on Home after the call center: out
		assertTrue(home.isFinishing());
	}

	@Test
	public void valorarDesdeElMenuLlevaALaTienda() {
		HomeActivity home = Arranque.hastaHome();
		((ListView) home.findViewById(R.id.list_slidermenu)).performItemClick(null, 8, 8);
		Dialog valorar = ShadowDialog.getLatestDialog();
		assertTrue(valorar.isShowing());
		assertTrue(MisPreferencias.isUserRating(home));
		// Answering great leads to a second dialog, whose button sends a view intent to the app's
		// saved share URL.
		valorar.findViewById(R.id.dialog_great_button).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_button).performClick();
		Intent tienda = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, tienda.getAction());
		assertEquals(MisPreferencias.getMO2OShareURL(home), tienda.getDataString());
	}

	@Test
	public void valorarMalPideUnCorreoYReiniciaLosContadores() {
		HomeActivity home = Arranque.hastaHome();
		// A nonzero starting count makes the reset to 0 checked below observable.
		MisPreferencias.setBookingProcessCont(home, 3);
		((ListView) home.findViewById(R.id.list_slidermenu)).performItemClick(null, 8, 8);
		// Answering not great leads to a second dialog, whose button opens a mail chooser. This
		// path also clears the booking counter and the show-date flag.
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_not_great_button).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_button).performClick();
		Intent correo = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, correo.getAction());
		assertEquals(0, MisPreferencias.getBookingProccesCont(home));
		assertFalse(ShowRatingDialogs.isShowDate(home));
	}

	@Test
	public void dialogoDeReservaLlamaPorTelefono() {
		ActivityReservaPasoUno uno = new ReservaTest().hastaPasoUno();
		// Tapping the price of the flexible standard room opens the booking dialog. Its phone
		// button must dial the first stored contact and close the dialog.
		ReservaTest.fila(uno, "Standard room", "Flexible rate").findViewById(R.id.price).performClick();
		Dialog reserva = ShadowDialog.getLatestDialog();
		reserva.findViewById(R.id.book_phone_button).performClick();
		Intent marcar = shadowOf(uno).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, marcar.getAction());
		assertEquals("tel:" + NHApplication.mDbAdapter.abrirLectura().getContactos(0).get(0).getPhone(), marcar.getDataString());
		assertFalse(reserva.isShowing());
	}

	@Test
	public void unaVersionNuevaMuestraElAvisoDeActualizar() {
		HomeActivity home = Arranque.hastaHome();
		// The update notice is found by its exact message text, here with version 3.2.0 filled
		// into the format.
		Dialog aviso = dialogoCon(String.format("A new version (%s) is available.", "3.2.0"));
		aviso.findViewById(R.id.ok).performClick();
		Intent actualizar = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, actualizar.getAction());
		assertEquals(NHApplication.mo2oAlert.getUrlUpdate(), actualizar.getDataString());
	}

	@Test
	public void unPushSeRecuerdaYAbreLaAppConSuMensaje() {
		Arranque.hastaHome();
		Context app = RuntimeEnvironment.getApplication();
		// setPackage limits the broadcast to this app's receivers. The message extra is the text
		// shown, and data.n is the id later reported as notificationId.
		app.sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE").setPackage(app.getPackageName())
				.putExtra("message", "Oferta de verano").putExtra("data.n", "n42").putExtra("data.t", "t7"));
		Arranque.esperar(new Arranque.Condicion() {
			public boolean cumple() {
				return true;
			}
		});
		esperarPeticion("mobilemetrics.sdkvendor.example/app/", "notificationId=n42");
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		List<Notification> avisos = shadowOf(nm).getAllNotifications();
		// There must be exactly one notification, and its content intent is replayed to start the
		// intro screen.
		assertEquals(1, avisos.size());
		Intent abrir = shadowOf(avisos.get(0).contentIntent).getSavedIntent();
		final ActivityIntroduccion intro = Robolectric.buildActivity(ActivityIntroduccion.class, abrir).setup().get();
		assertEquals("Oferta de verano", NHApplication.notification.getMessage());
		final Intent[] home = new Intent[1];
		// The intro starts Home on its own later, so the test polls for a started intent. The
		// one-element array lets the anonymous class hand that intent back.
		Arranque.esperar(new Arranque.Condicion() {
			public boolean cumple() {
				return (home[0] = shadowOf(intro).getNextStartedActivity()) != null;
			}
		});
		// Home built from that intent must show the push text in a dialog. dialogoCon throws when
		// no dialog does.
		Robolectric.buildActivity(HomeActivity.class, home[0]).setup();
		assertNotNull(dialogoCon("Oferta de verano"));
	}

	@Test
	public void cpdCountAvisaASusServidoresDeAnuncios() {
		Arranque.hastaHome();
		Robolectric.buildActivity(CPDCount.class).setup();
		final Context app = RuntimeEnvironment.getApplication();
		Arranque.esperar(new Arranque.Condicion() {
			public boolean cumple() {
				// Reads the preferences file named after the package, in private mode. A missing
				// firstping key counts as true, so the wait ends only once the activity stores
				// false.
				return !app.getSharedPreferences(app.getPackageName(), 0).getBoolean("firstping", true);
			}
		});
	}

	@Test
	public void calendarioSeAbre() {
		Arranque.hastaHome();
		CalendarActivity calendario = Robolectric.buildActivity(CalendarActivity.class).setup().get();
		assertFalse(calendario.isFinishing());
	}

	@Test
	public void tipoDeDocumentoDevuelveElElegido() {
		HomeActivity home = Arranque.hastaHome();
		ActivityElegirTipoDocumento elegir = Robolectric.buildActivity(ActivityElegirTipoDocumento.class).setup().get();
		((WheelView) elegir.findViewById(R.id.wheel)).setCurrentItem(2);
		elegir.findViewById(R.id.btn_buscar).performClick();
		assertTrue(elegir.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(elegir).getResultCode());
		assertEquals(home.getResources().getStringArray(R.array.tipos_documento)[2],
				shadowOf(elegir).getResultIntent().getStringExtra("TIPO_DOC"));
	}

	// ---- helpers

	private static boolean hit(String clave, String valor) {
		// Scans every hit sent by the screen-views tracker. Calling equals on valor means a hit
		// without the key, where get returns null, simply fails to match.
		for (Map<String, String> h : NHApplication.tracker.getmTrackerGAViews().getSentHits())
			if (valor.equals(h.get(clave)))
				return true;
		return false;
	}

	/**
	 * Works like peticiones but stops at the first matching request, so a match logged earlier in
	 * the same test also ends the wait at once.
	 */
	private static void esperarPeticion(final String ruta, final String parametro) {
		Arranque.esperar(new Arranque.Condicion() {
			public boolean cumple() {
				for (String r : McmHandler.recibidas())
					if (r.startsWith(ruta) && r.contains(parametro))
						return true;
				return false;
			}
		});
	}

	/** Opens the WebActivity the given one started last and returns the URL its web view loaded. */
	private static String paginaCargada(Activity desde) {
		WebActivity web = Arranque.siguiente(desde, WebActivity.class);
		return shadowOf(buscarWeb(web.getWindow().getDecorView())).getLastLoadedUrl();
	}

	/**
	 * A depth-first search of the view tree that returns the first WebView in child order, or null
	 * when there is none.
	 */
	private static WebView buscarWeb(View v) {
		if (v instanceof WebView)
			return (WebView) v;
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				WebView w = buscarWeb(((ViewGroup) v).getChildAt(i));
				if (w != null)
					return w;
			}
		return null;
	}

	/** The showing dialog whose message is the given text. */
	private static Dialog dialogoCon(String mensaje) {
		// Scans every dialog shown so far, including closed ones. Only a dialog that is still
		// showing, has a dialog_message view, and has text equal to mensaje matches.
		for (Dialog d : ShadowDialog.getShownDialogs()) {
			TextView t = (TextView) d.findViewById(R.id.dialog_message);
			if (d.isShowing() && t != null && mensaje.equals(t.getText().toString()))
				return d;
		}
		// Throwing here instead of returning null turns a missing dialog into a test failure that
		// names the expected text.
		throw new AssertionError("no dialog says " + mensaje);
	}
}
