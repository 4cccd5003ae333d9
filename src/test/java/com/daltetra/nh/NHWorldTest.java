package com.daltetra.nh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import com.daltetra.nh.activities.HomeActivity;
import com.daltetra.nh.activities.PasswordRecoveryActivity;
import com.daltetra.nh.activities.NHWorld.ActivityNHWorldSuscribe;
import com.daltetra.nh.activities.reserva.ActivityReservaPasoUno;
import com.daltetra.nh.activities.reserva.ActivityResumenReserva;
import com.daltetra.nh.fragments.LoginFragment;
import com.daltetra.nh.fragments.MisReservasFragment;
import com.daltetra.nh.fragments.NHRewardsFragment;
import com.daltetra.nh.model.nhworld.CreditOverview;
import com.daltetra.nh.parser.SaxParserNHWorldCreditOverview;
import com.daltetra.nh.parser.SaxParserNHWorldMemberData;
import com.daltetra.nh.util.MisPreferencias;
import com.daltetra.nh.util.url.URLManager;
import com.daltetra.nh.views.NumberPicker;
import com.daltetra.nh.views.Switch;
import com.daltetra.nh.widgets.dialogs.CustomDialog;

import stubserver.McmHandler;

/** Job 8: the loyalty account, from the app's start against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NHWorldTest {

	/** The session flag is a static of the app, which outlives a test in the shared sandbox. */
	@Before
	@After
	public void sinSesion() {
		NHApplication.isLoggued = false;
	}

	@Test
	public void loginShowsMemberRewardsAndReservationsThenLogout() throws Exception {
		// Tapping the menu image with no session puts LoginFragment into frame_container; idling
		// lets the fragment transaction run first.
		final HomeActivity home = Arranque.hastaHome();
		home.findViewById(R.id.image_menu).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		final Fragment login = fragmento(home);
		assertTrue(login instanceof LoginFragment);

		// password recovery: an unknown member gets the server's message, a member the confirmation
		login.getView().findViewById(R.id.olvido_pass).performClick();
		PasswordRecoveryActivity clave = Arranque.siguiente(home, PasswordRecoveryActivity.class);
		// "ana@mail" is rejected with the app's email_error message; after its ok, the recovery
		// screen stays open.
		recuperar(clave, "ana@mail", home.getString(R.string.email_error));
		ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
		assertFalse(clave.isFinishing()); // the screen stays for a corrected address
		recuperar(clave, "nadie@mail.example", "No member has that user name");
		recuperar(clave, "ana@mail.example", home.getString(R.string.password_recovery_ok));

		// empty fields, then a wrong password: the code's messages
		login.getView().findViewById(R.id.inicio_sesion).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(textos(ShadowDialog.getLatestDialog()).contains(home.getString(R.string.dialog_faltan_datos)));
		entrar(home, login, "ana.garcia", "wrong");
		assertTrue(textos(ShadowDialog.getLatestDialog()).contains(home.getString(R.string.dialog_nhworld_error_login)));

		// A correct login replaces the login fragment with NHRewardsFragment when the member data
		// has come.
		entrar(home, login, "ana.garcia", "Secret123");
		Arranque.esperar(new Arranque.Condicion() {
			public boolean cumple() {
				return fragmento(home) instanceof NHRewardsFragment;
			}
		});
		// The member's party id is saved in the preferences.
		assertEquals("P1001", MisPreferencias.getNHWorldUserInfo(home).getPartyId());
		sinClaveEnLasDirecciones("Secret123");
		// City and phone come from the member data.
		assertEquals("Madrid 600000001", MisPreferencias.getNHWorldUserInfo(home).getCity() + " " + MisPreferencias.getNHWorldUserInfo(home).getPhone());
		String menu = textos(home.findViewById(R.id.container_login));
		// The menu header shows the name, card tier and points; the message argument is the header
		// text, so a failure prints it.
		assertTrue(menu, menu.contains("Ana García") && menu.contains("GOLD") && menu.contains("12500"));
		// The header background is the gold drawable's solid colour, compared through color().
		assertEquals(color(home.getResources().getDrawable(R.drawable.menu_user_log_bg_gold)),
				color(home.findViewById(R.id.container_login).getBackground()));

		// rewards: balance, then the operations tab
		final View rewards = fragmento(home).getView();
		// The operations tab loads asynchronously; once "Welcome bonus" is shown, an operation
		// number and its date must be there too.
		rewards.findViewById(R.id.container_movimientos).performClick();
		Arranque.esperar(new Arranque.Condicion() {
			public boolean cumple() {
				return textos(rewards).contains("Welcome bonus");
			}
		});
		assertTrue(textos(rewards).contains("308001001") && textos(rewards).contains("14/02/2024"));

		// rewards again, left for my reservations (side menu) before its data has come
		home.displayView(9);
		// Applies the fragment switch at once, so the menu click below leaves that screen before
		// its data arrives.
		home.getSupportFragmentManager().executePendingTransactions();
		ListView menuLista = (ListView) home.findViewById(R.id.list_slidermenu);
		// The click is sent to the side menu with no row view, by position and id only.
		menuLista.performItemClick(null, 2, 2);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(fragmento(home) instanceof MisReservasFragment);
		final ListView reservas = (ListView) fragmento(home).getView().findViewById(R.id.lista_reservados);
		// The reservations list is ready once it is visible and has at least one entry.
		Arranque.esperar(new Arranque.Condicion() {
			public boolean cumple() {
				return reservas.getVisibility() == View.VISIBLE && reservas.getAdapter() != null
						&& reservas.getAdapter().getCount() > 0;
			}
		});
		// populateItems lays out the list's rows, since textos only reads child views.
		shadowOf(reservas).populateItems();
		assertTrue(textos(reservas).contains("10 March"));
		// The first reservation opens its summary, whose localizer text arrives later.
		shadowOf(reservas).performItemClick(0);
		final ActivityResumenReserva detalle = Arranque.siguiente(home, ActivityResumenReserva.class);
		Arranque.esperar(new Arranque.Condicion() {
			public boolean cumple() {
				return textos(detalle.findViewById(R.id.localizer_number)).contains("NH100001");
			}
		});

		// Logout removes the stored member info and hides the member header.
		home.findViewById(R.id.cerrar_sesion).performClick();
		assertNull(MisPreferencias.getNHWorldUserInfo(home));
		assertEquals(View.GONE, home.findViewById(R.id.container_login).getVisibility());
	}

	@Test
	public void signUpChecksTheFormThenTheNewMemberLogsIn() throws Exception {
		final HomeActivity home = Arranque.hastaHome();
		home.findViewById(R.id.image_menu).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Fragment login = fragmento(home);
		login.getView().findViewById(R.id.registrarse).performClick();
		ActivityNHWorldSuscribe alta = Arranque.siguiente(home, ActivityNHWorldSuscribe.class);

		// The form checks the conditions switch before the fields: first the conditions message,
		// then, with the switch on, missing data.
		alta.findViewById(R.id.btn_confirmar).performClick();
		assertTrue(textos(ShadowDialog.getLatestDialog()).contains(alta.getString(R.string.txt_dialogo_aceptar_condiciones_generales)));
		((Switch) alta.findViewById(R.id.toggle_nhworld_conditions)).setChecked(true);
		alta.findViewById(R.id.btn_confirmar).performClick();
		assertTrue(textos(ShadowDialog.getLatestDialog()).contains(alta.getString(R.string.dialog_faltan_datos)));

		// Fields and values pair by index. The confirmation "Nordic24" differs from "Nordic42" so
		// the password-mismatch check is reached later.
		int[] campos = { R.id.edt_email, R.id.edt_nombre_usuario, R.id.edt_pass, R.id.edt_pass_confirm, R.id.edt_nombre,
				R.id.edt_apellido, R.id.edt_direccion, R.id.edt_direccion_number, R.id.edt_zip, R.id.edt_ciudad,
				R.id.edt_telefono };
		String[] valores = { "pia@mail.example", "pia.lind", "Nordic42", "Nordic24", "Pia", "Lind", "Gran Via", "7", "SW1A 1AA",
				"Madrid", "611222333" };
		for (int i = 0; i < campos.length; i++)
			((EditText) alta.findViewById(campos[i])).setText(valores[i]);
		// The country is given by display name; elegir turns it into its index in the picker's
		// PAISES list.
		elegir(alta, R.id.edt_pais, R.id.wheel, new Locale("", "ES").getDisplayCountry());
		elegir(alta, R.id.edt_nacionalidad, R.id.wheel, 0);
		elegir(alta, R.id.edt_gender, R.id.wheel, 1);
		elegir(alta, R.id.edt_prefijo_telefonico, R.id.wheel, 0);
		elegir(alta, R.id.edt_tipo_calle, R.id.wheel, 0);
		// Year wheel set to 1990; the field then shows that year.
		elegir(alta, R.id.edt_fecha_nacimiento, R.id.year, 1990);
		((EditText) alta.findViewById(R.id.edt_numero_documento)).setText("12345678Z"); // asked for Spain
		assertTrue(textos(alta.findViewById(R.id.edt_fecha_nacimiento)).contains("1990"));

		// With everything else filled, only the password mismatch remains.
		alta.findViewById(R.id.btn_confirmar).performClick();
		assertTrue(textos(ShadowDialog.getLatestDialog()).contains(alta.getString(R.string.msg_nhworld_suscribe_error_passwords_do_not_match)));
		((EditText) alta.findViewById(R.id.edt_pass_confirm)).setText("Nordic42");
		alta.findViewById(R.id.btn_confirmar).performClick();
		// The form is paused during the sign-up request; the ok dialog must show before the form
		// resumes.
		Arranque.pausar(alta); // left while the sign-up runs: its result is there on return
		Arranque.esperar(new Arranque.Condicion() {
			public boolean cumple() {
				return textos(ShadowDialog.getLatestDialog()).contains(RuntimeEnvironment.getApplication().getString(R.string.msg_nhworld_suscribe_ok));
			}
		});
		Arranque.reanudar(alta);
		// The sign-up request did not carry the password in its address either.
		sinClaveEnLasDirecciones("Nordic42");

		// The login fragment captured at the start is still used; the new member's name shows on
		// the rewards screen.
		entrar(home, login, "pia.lind", "Nordic42");
		Arranque.esperar(new Arranque.Condicion() {
			public boolean cumple() {
				return fragmento(home) instanceof NHRewardsFragment;
			}
		});
		assertTrue(textos(fragmento(home).getView()).contains("Pia Lind"));
	}

	/** The booking flow's login (ReservaTest logs a member in there): empty fields, wrong password. */
	@Test
	public void loginFromBookingShowsTheCodesMessages() throws Exception {
		// ReservaTest.hastaPasoUno brings up booking step one; choosing the first NH Rewards price
		// opens a login dialog.
		ActivityReservaPasoUno uno = new ReservaTest().hastaPasoUno();
		uno.findViewById(R.id.container_precio_nh_rewards).performClick();
		((ViewGroup) uno.findViewById(R.id.lista_tarifas_nhrewards)).getChildAt(0).findViewById(R.id.price).performClick();
		final Dialog login = ShadowDialog.getLatestDialog();
		// Empty fields give the missing-data message.
		login.findViewById(R.id.inicio_sesion).performClick();
		assertTrue(textos(ShadowDialog.getLatestDialog()).contains(uno.getString(R.string.dialog_faltan_datos)));
		((EditText) login.findViewById(R.id.nombre_usuario)).setText("mark.baker");
		((EditText) login.findViewById(R.id.pass_usuario)).setText("Tulip");
		// After the wrong password the dialog stays open and no session flag is set.
		login.findViewById(R.id.inicio_sesion).performClick();
		final String error = uno.getString(R.string.dialog_nhworld_error_login);
		Arranque.esperar(new Arranque.Condicion() {
			public boolean cumple() {
				return textos(ShadowDialog.getLatestDialog()).contains(error);
			}
		});
		assertTrue(login.isShowing() && !NHApplication.isLoggued);
	}

	@Test
	public void memberDataAndCreditsToExpireParsed() {
		// The parsers are built and run directly, without the screens.
		Arranque.dispositivo();
		Context ctx = RuntimeEnvironment.getApplication();
		// Member data URL built by hand from the base URL; the credit URL below comes from
		// URLManager.
		SaxParserNHWorldMemberData datos = new SaxParserNHWorldMemberData(ctx, ctx.getString(R.string.url_nhworld_base)
				+ "?action=getMemberData&partyId=P1003");
		datos.parse();
		assertEquals("PLATINUM", datos.getNhWUserMemberData().getCardType());
		SaxParserNHWorldCreditOverview saldo = new SaxParserNHWorldCreditOverview(ctx, URLManager.getCreditOverviewURL(ctx, "P1001"));
		saldo.parse();
		CreditOverview c = saldo.getNhWUserCreditOverview();
		assertEquals("12500", c.getAccountBalance());
		// SimpleDateFormat uses the default locale and time zone, the same ones the expected
		// strings are written for.
		SimpleDateFormat f = new SimpleDateFormat("dd/MM/yyyy");
		// Each credit to expire is checked as its amount and dd/MM/yyyy expiry joined by a space.
		assertEquals("1500 30/06/2026", c.getCreditsToExpire().get(0).getAmount() + " " + f.format(c.getCreditsToExpire().get(0).getDateToExpire()));
		assertEquals("700 31/12/2026", c.getCreditsToExpire().get(1).getAmount() + " " + f.format(c.getCreditsToExpire().get(1).getDateToExpire()));
	}

	/**
	 * Types the email, taps request and waits until the latest dialog contains the expected
	 * message. textos(Dialog) returns "" for a missing or closed dialog, so the wait keeps
	 * polling.
	 */
	private static void recuperar(PasswordRecoveryActivity clave, String email, final String mensaje) {
		((EditText) clave.findViewById(R.id.email_request_pass)).setText(email);
		clave.findViewById(R.id.request_button).performClick();
		Arranque.esperar(new Arranque.Condicion() {
			public boolean cumple() {
				return textos(ShadowDialog.getLatestDialog()).contains(mensaje);
			}
		});
	}

	/**
	 * Solid colour of a GradientDrawable; any other drawable type fails the cast.
	 */
	private static int color(android.graphics.drawable.Drawable d) {
		return ((android.graphics.drawable.GradientDrawable) d).getColor().getDefaultColor();
	}

	/** Taps a field that opens a picker, turns the picker's wheel and accepts: the result comes back to the form. */
	@SuppressWarnings("unchecked")
	private static void elegir(Activity form, int campo, int rueda, Object valor) throws Exception {
		// The tap starts the picker for a result. Its class is read from the intent's component
		// and built with that same intent through setup.
		form.findViewById(campo).performClick();
		ShadowActivity.IntentForResult pedido = shadowOf(form).getNextStartedActivityForResult();
		Class<? extends Activity> clase = (Class<? extends Activity>) Class.forName(pedido.intent.getComponent().getClassName());
		Activity picker = Robolectric.buildActivity(clase, pedido.intent).setup().get();
		if (valor instanceof String)
			valor = Arrays.asList(pedido.intent.getStringArrayExtra("PAISES")).indexOf(valor);
		// Checks the date picker first shows the current year.
		if (rueda == R.id.year) // the date picker opens on the date it is given: today
			assertEquals(java.util.Calendar.getInstance().get(java.util.Calendar.YEAR), ((NumberPicker) picker.findViewById(rueda)).getValue());
		((NumberPicker) picker.findViewById(rueda)).setValue((Integer) valor);
		picker.findViewById(R.id.btn_buscar).performClick();
		// The picker's result is handed back to the form by hand, and idling lets the form apply
		// it.
		shadowOf(form).receiveResult(pedido.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void entrar(final HomeActivity home, Fragment login, String usuario, String clave) {
		((EditText) login.getView().findViewById(R.id.nombre_usuario)).setText(usuario);
		((EditText) login.getView().findViewById(R.id.pass_usuario)).setText(clave);
		// The dialog shown before the tap is remembered so it is not taken as the answer.
		final Dialog antes = ShadowDialog.getLatestDialog();
		login.getView().findViewById(R.id.inicio_sesion).performClick();
		Arranque.esperar(new Arranque.Condicion() {
			public boolean cumple() {
				Dialog d = ShadowDialog.getLatestDialog();
				// && binds before ||: the wait ends on a new showing CustomDialog, or once the
				// login fragment has been replaced.
				return d != antes && d instanceof CustomDialog && d.isShowing() || !(fragmento(home) instanceof LoginFragment);
			}
		});
	}

	/** Requests carry the password in their body: no address that the server received holds it. */
	private static void sinClaveEnLasDirecciones(String clave) {
		for (String peticion : McmHandler.recibidas())
			assertFalse(peticion, peticion.contains(clave));
	}

	/**
	 * Whatever fragment currently fills frame_container.
	 */
	private static Fragment fragmento(HomeActivity home) {
		return home.getSupportFragmentManager().findFragmentById(R.id.frame_container);
	}

	private static String textos(Dialog d) {
		return d == null || !d.isShowing() ? "" : textos(d.getWindow().getDecorView());
	}

	/**
	 * Depth-first over visible views only, so a hidden subtree adds nothing. Every TextView,
	 * buttons and edit fields included, adds its text and a newline.
	 */
	static String textos(View v) {
		if (v == null || v.getVisibility() != View.VISIBLE)
			return "";
		StringBuilder sb = new StringBuilder();
		if (v instanceof TextView)
			sb.append(((TextView) v).getText()).append('\n');
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				sb.append(textos(((ViewGroup) v).getChildAt(i)));
		return sb.toString();
	}
}
