/*
 * Robolectric tests that drive the booking screens the way a user would. hastaPasoUno goes from
 * the home screen through the search, hotel list and hotel information to step one. elegir picks a
 * room and rate and opens step two, and rellenar fills in the guest, card and conditions fields.
 * The tests then confirm, read the summary screen and cancel the booking. The helpers teclear,
 * click, pulsarFila and botonDialogo idle the main looper after each action, and anything loaded
 * in the background is awaited by polling an Arranque.Condicion. Results are checked on screen and
 * in NHApplication.mDbAdapter.
 */
package com.daltetra.nh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;

import com.daltetra.nh.activities.HomeActivity;
import com.daltetra.nh.activities.HotelListActivity;
import com.daltetra.nh.activities.InfoHotelActivity;
import com.daltetra.nh.activities.reserva.ActivityAboutCVV;
import com.daltetra.nh.activities.reserva.ActivityReservaPasoDos;
import com.daltetra.nh.activities.reserva.ActivityReservaPasoUno;
import com.daltetra.nh.activities.reserva.ActivityResumenReserva;
import com.daltetra.nh.activities.reserva.CancelReservationActivity;

/** Job 5: book a room through the three steps from the app's start, see it, cancel it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReservaTest {

	/**
	 * Card number that rellenar types for the booking that goes through.
	 * tarjetaRechazadaPorElServidor uses a number that differs only in the last digit and expects
	 * the server to refuse it.
	 */
	private static final String VISA = "4111111111111111";

	/**
	 * Set by hastaPasoUno to the home activity the path starts from. The first test resumes this
	 * same instance later to open the list of bookings.
	 */
	private HomeActivity home;

	@Test
	public void reservaTresPasosYLaCancela() throws Exception {
		ActivityReservaPasoUno uno = hastaPasoUno();
		ActivityReservaPasoDos dos = elegir(uno, "Standard room", "Flexible rate");
		rellenar(dos, VISA);
		// A valid confirm first opens a dialog about keeping the entered data. The booking goes on
		// to the summary screen whichever button is chosen, as tarjetaRechazadaPorElServidor shows
		// with cancel.
		click(dos, R.id.btn_confirmar);
		botonDialogo(R.id.ok); // save the data for the next booking
		// a Samsung phone with the wallet app
		ShadowBuild.setBrand("samsung");
		// The installed package and the brand set just before are in place before the summary
		// activity is taken and its wallet button is clicked.
		PackageInfo wallet = new PackageInfo();
		wallet.packageName = "com.sec.android.wallet";
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wallet);
		final ActivityResumenReserva tres = Arranque.siguiente(dos, ActivityResumenReserva.class);
		final TextView localizador = (TextView) tres.findViewById(R.id.localizer_number);
		// Polls until the confirmation dialog shows the guest's email, which happens once the
		// booking call has returned. The locator is read only after this wait, so it is filled in
		// by then.
		Arranque.esperar(new Arranque.Condicion() {
			public boolean cumple() {
				return dialogoCon("ana@example.com");
			}
		});
		String loc = localizador.getText().toString();
		assertTrue(loc.length() > 0);
		assertEquals("Ana", texto(tres, R.id.titular_nombre));
		assertEquals("Standard room", texto(tres, R.id.habitacion_nombre));
		// The first entry of getReservas("") must carry the same locator. This shows the booking
		// was stored locally, not only shown on screen.
		assertEquals(loc, NHApplication.mDbAdapter.getReservas("").get(0).getLocalizer());
		botonDialogo(R.id.ok);

		// the wallet ticket: made by the server, then handed to the wallet app
		click(tres, R.id.samsung_wallet);
		// The ticket goes to the server before the wallet intent is started, so the test polls for
		// it. peekNextStartedActivity only looks and leaves the intent for getNextStartedActivity
		// to take.
		Arranque.esperar(new Arranque.Condicion() {
			public boolean cumple() {
				return shadowOf(tres).peekNextStartedActivity() != null;
			}
		});
		Intent billete = shadowOf(tres).getNextStartedActivity();
		assertEquals("com.sec.android.wallet.action.ISSUE_TICKET", billete.getAction());
		// The ticket id is the locator with the "WT1-" prefix, which ties the wallet ticket to
		// this booking.
		assertEquals("WT1-" + loc, billete.getStringExtra("TICKET_ID"));

		// the booking in "my bookings", opened by its locator
		Arranque.reanudar(home);
		// Row 2 of the side menu shows lista_reservados. Its adapter is set and filled later,
		// hence the wait for a non-null adapter with at least one row.
		pulsarFila((ListView) home.findViewById(R.id.list_slidermenu), 2);
		final ListView mias = (ListView) home.findViewById(R.id.lista_reservados);
		Arranque.esperar(new Arranque.Condicion() {
			public boolean cumple() {
				return mias.getAdapter() != null && mias.getAdapter().getCount() > 0;
			}
		});
		pulsarFila(mias, 0);
		// A saved booking opens in ActivityResumenReserva again. The wait for the cancel text
		// means the booking's details have loaded before the locator is compared.
		final ActivityResumenReserva visto = Arranque.siguiente(home, ActivityResumenReserva.class);
		Arranque.esperar(new Arranque.Condicion() {
			public boolean cumple() {
				return texto(visto, R.id.cancel_reservation_text).length() > 0;
			}
		});
		assertEquals(loc, texto(visto, R.id.localizer_number));
		click(visto, R.id.cancel_reservation_text);
		CancelReservationActivity cancelar = Arranque.siguiente(visto, CancelReservationActivity.class);
		// Cancelling needs the conditions switch turned on before btn_cancelar is pressed.
		click(cancelar, R.id.conditions_switch);
		click(cancelar, R.id.btn_cancelar);
		Arranque.esperar(new Arranque.Condicion() {
			public boolean cumple() {
				return dialogoCon(cadena(R.string.cancel_reservation_msg_ok));
			}
		});
		// After the cancellation no booking is left, and getReservas("") gives null rather than an
		// empty list.
		assertNull(NHApplication.mDbAdapter.getReservas(""));
		// Cancelling the same booking a second time must be refused with the already-cancelled
		// message.
		click(cancelar, R.id.btn_cancelar);
		Arranque.esperar(new Arranque.Condicion() {
			public boolean cumple() {
				return dialogoCon(cadena(R.string.cancel_reservation_error_cancelled));
			}
		});
	}

	@Test
	public void pasoUnoPrecioMinimoYCambioDeRegimen() {
		ActivityReservaPasoUno uno = hastaPasoUno();
		// the tabs show the cheapest price of each list, with two decimals
		assertEquals("93,50€", texto(uno, R.id.precio));
		assertEquals("99,00€", texto(uno, R.id.precio_nh_rewards));
		View fila = fila(uno, "Standard room", "Flexible rate");
		fila.findViewById(R.id.btn_cambiar_habitacion).performClick();
		// Item 1 of the board dialog switches the row to bed and breakfast. Board and price change
		// in the same row view, and step two then starts from the new price.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		assertEquals("Bed and breakfast", texto(fila, R.id.board));
		assertEquals("140.00€", texto(fila, R.id.price));
		ActivityReservaPasoDos dos = elegir(uno, "Standard room", "Flexible rate");
		// The same amount is formatted three ways: a comma decimal with no space on the tabs, a
		// dot with no space in the rows, and a dot and a space in step two.
		assertEquals("140.00 €", texto(dos, R.id.hotel_price));
	}

	@Test
	public void pasoDosValidaLosDatos() {
		ActivityReservaPasoDos dos = elegir(hastaPasoUno(), "Standard room", "Flexible rate");
		// Each confirm is expected to show the message of the first unmet rule, in this order:
		// conditions, personal data, email format, card data.
		click(dos, R.id.btn_confirmar);
		assertTrue(dialogoCon(cadena(R.string.txt_dialogo_aceptar_condiciones_generales)));
		click(dos, R.id.toggle_condiciones);
		click(dos, R.id.btn_confirmar);
		assertTrue(dialogoCon(cadena(R.string.dialog_faltan_datos_personales)));
		teclear((EditText) dos.findViewById(R.id.edt_nombre), "Ana");
		teclear((EditText) dos.findViewById(R.id.edt_apellido), "García");
		// This address has no dot after the at-sign, so it fails the email check. The later call
		// only appends ".com" because teclear adds to the text already in the field.
		teclear((EditText) dos.findViewById(R.id.edt_email), "ana@example");
		teclear((EditText) dos.findViewById(R.id.edt_telef), "600111222");
		click(dos, R.id.btn_confirmar);
		assertTrue(dialogoCon(cadena(R.string.dialog_invalid_email)));
		teclear((EditText) dos.findViewById(R.id.edt_email), ".com");
		click(dos, R.id.btn_confirmar);
		assertTrue(dialogoCon(cadena(R.string.dialog_faltan_datos_tarjeta)));
		// Two digits are not a full card number. Moving focus away from the field is what shows
		// cardNumberError, with no confirm click.
		teclear((EditText) dos.findViewById(R.id.edt_num_tarjeta), "60");
		dos.findViewById(R.id.edt_mes_caducidad).requestFocus();
		assertEquals(View.VISIBLE, dos.findViewById(R.id.cardNumberError).getVisibility());
		// The failed checks start no activity. Of the controls used here, the CVC label is the one
		// that opens another screen, ActivityAboutCVV.
		assertEquals(null, shadowOf(dos).getNextStartedActivity());
		click(dos, R.id.label_cvc);
		assertEquals(ActivityAboutCVV.class.getName(), shadowOf(dos).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void tarjetaRechazadaPorElServidor() {
		ActivityReservaPasoDos dos = elegir(hastaPasoUno(), "Standard room", "Flexible rate");
		rellenar(dos, "4111111111111112");
		click(dos, R.id.btn_confirmar);
		// Declining to keep the guest data still lets the booking go on to the summary screen,
		// where the server's answer arrives.
		botonDialogo(R.id.cancel); // do not save the data
		Arranque.siguiente(dos, ActivityResumenReserva.class);
		Arranque.esperar(new Arranque.Condicion() {
			public boolean cumple() {
				return dialogoCon("Credit card rejected");
			}
		});
		// Once the rejection is shown, nothing must have been stored.
		assertNull(NHApplication.mDbAdapter.getReservas(""));
	}

	@Test
	public void socioEntraYSusDatosLlenanElPasoDos() {
		ActivityReservaPasoUno uno = hastaPasoUno();
		// Tapping a price on the rewards tab asks for a login in a dialog before the book-now
		// dialog appears.
		click(uno, R.id.container_precio_nh_rewards);
		ViewGroup filas = (ViewGroup) uno.findViewById(R.id.lista_tarifas_nhrewards);
		filas.getChildAt(0).findViewById(R.id.price).performClick();
		Dialog login = ShadowDialog.getLatestDialog();
		teclear((EditText) login.findViewById(R.id.nombre_usuario), "ana.garcia");
		teclear((EditText) login.findViewById(R.id.pass_usuario), "Secret123");
		login.findViewById(R.id.inicio_sesion).performClick();
		// After the login, a new dialog replaces the login one. The wait holds until the latest
		// dialog is showing and has book_now_button.
		Arranque.esperar(new Arranque.Condicion() {
			public boolean cumple() {
				Dialog d = ShadowDialog.getLatestDialog();
				return d.isShowing() && d.findViewById(R.id.book_now_button) != null;
			}
		});
		botonDialogo(R.id.book_now_button);
		final ActivityReservaPasoDos dos = Arranque.siguiente(uno, ActivityReservaPasoDos.class);
		// Step two comes filled from the member's profile: name, email, billing name, phone and
		// billing address.
		assertEquals("Ana", texto(dos, R.id.edt_nombre));
		assertEquals("ana@mail.example", texto(dos, R.id.edt_email));
		assertEquals("Ana García", texto(dos, R.id.edt_fac_nombre));
		// Phone and billing address are joined with a space so that one assertion covers both
		// fields.
		assertEquals("600000001 Calle Mayor 1 2B", texto(dos, R.id.edt_telef) + " " + texto(dos, R.id.edt_fac_direccion));
	}

	// ----------------------------------------------------------------- the user's path

	/** Home: a search for Madrid, the results, the hotel, Book. */
	ActivityReservaPasoUno hastaPasoUno() {
		home = Arranque.hastaHome();
		HotelListActivity lista = Arranque.buscar(home, "Madrid", "Madrid");
		ListView hoteles = (ListView) lista.findViewById(R.id.listado_hoteles);
		View fila = null;
		// Rows are built with the adapter's getView instead of being read from the screen, so
		// hotels out of view are found too. The loop stops at the first row with the wanted hotel
		// name.
		for (int i = 0; fila == null && i < hoteles.getAdapter().getCount(); i++) {
			View v = hoteles.getAdapter().getView(i, null, hoteles);
			if (texto(v, R.id.nombre_hotel).equals("Hotel Prado Central"))
				fila = v;
		}
		// container_mas_info opens the hotel information screen, whose btn_reservar leads to step
		// one.
		fila.findViewById(R.id.container_mas_info).performClick();
		InfoHotelActivity hotel = Arranque.siguiente(lista, InfoHotelActivity.class);
		click(hotel, R.id.btn_reservar);
		final ActivityReservaPasoUno uno = Arranque.siguiente(hotel, ActivityReservaPasoUno.class);
		// Step one fills lista_tarifas_nh after its rates load, so this method returns only once
		// at least one rate row exists.
		Arranque.esperar(new Arranque.Condicion() {
			public boolean cumple() {
				return ((ViewGroup) uno.findViewById(R.id.lista_tarifas_nh)).getChildCount() > 0;
			}
		});
		return uno;
	}

	/** The row of a room and rate in step one (rooms of a name share the header of their first row). */
	static View fila(Activity uno, String habitacion, String tarifa) {
		ViewGroup filas = (ViewGroup) uno.findViewById(R.id.lista_tarifas_nh);
		String cabecera = null;
		for (int i = 0; i < filas.getChildCount(); i++) {
			View f = filas.getChildAt(i);
			// A row with a visible rate_header starts a new room group and sets cabecera, and
			// later rows without one keep it. For example, a header row "Standard room" /
			// "Flexible rate" followed by a headerless row titled "X" makes fila(uno, "Standard
			// room", "X") return the second row.
			if (f.findViewById(R.id.rate_header).getVisibility() == View.VISIBLE)
				cabecera = texto(f, R.id.header);
			if (habitacion.equals(cabecera) && texto(f, R.id.room_title).equals(tarifa))
				return f;
		}
		// When no row matches, the failure message names the room and rate asked for.
		throw new AssertionError(habitacion + " / " + tarifa + " not shown");
	}

	/** Taps the price of a room and rate, then "book now" in the dialog: step two, loaded. */
	static ActivityReservaPasoDos elegir(ActivityReservaPasoUno uno, String habitacion, String tarifa) {
		fila(uno, habitacion, tarifa).findViewById(R.id.price).performClick();
		botonDialogo(R.id.book_now_button);
		final ActivityReservaPasoDos dos = Arranque.siguiente(uno, ActivityReservaPasoDos.class);
		// Step two fills hotel_price only once its data has arrived, so callers never get a screen
		// that is still empty.
		Arranque.esperar(new Arranque.Condicion() {
			public boolean cumple() {
				return texto(dos, R.id.hotel_price).length() > 0;
			}
		});
		return dos;
	}

	/** Guest data, conditions and a card, typed as a user types them. */
	static void rellenar(ActivityReservaPasoDos dos, String tarjeta) {
		// The values pass each of the step-two checks that pasoDosValidaLosDatos tries one by one.
		teclear((EditText) dos.findViewById(R.id.edt_nombre), "Ana");
		teclear((EditText) dos.findViewById(R.id.edt_apellido), "García");
		teclear((EditText) dos.findViewById(R.id.edt_email), "ana@example.com");
		teclear((EditText) dos.findViewById(R.id.edt_telef), "600111222");
		teclear((EditText) dos.findViewById(R.id.edt_num_tarjeta), tarjeta);
		teclear((EditText) dos.findViewById(R.id.edt_mes_caducidad), "12");
		// The expiry year is the current year plus two, cut to its last two digits, so the date
		// stays in the future whenever the test runs.
		teclear((EditText) dos.findViewById(R.id.edt_anio_caducidad),
				String.valueOf(Calendar.getInstance().get(Calendar.YEAR) + 2).substring(2));
		click(dos, R.id.toggle_condiciones);
	}

	// ----------------------------------------------------------------- small helpers

	static void teclear(EditText campo, String texto) {
		// Focus comes first, so checks tied to focus leaving the previous field run as they would
		// for a user. Then the characters go in one at a time, each appended to what the field
		// already holds.
		campo.requestFocus();
		for (int i = 0; i < texto.length(); i++)
			campo.getText().append(texto.charAt(i));
		// Idling the main looper runs whatever the edits posted before the test goes on.
		shadowOf(android.os.Looper.getMainLooper()).idle();
	}

	static void click(Activity a, int id) {
		a.findViewById(id).performClick();
		// Handlers that the click posted have run before the next assertion.
		shadowOf(android.os.Looper.getMainLooper()).idle();
	}

	static void pulsarFila(ListView lista, int pos) {
		ListAdapter ad = lista.getAdapter();
		// performItemClick needs a row view, so one is built from the adapter for that position.
		// The row does not have to be on screen.
		lista.performItemClick(ad.getView(pos, null, lista), pos, ad.getItemId(pos));
		shadowOf(android.os.Looper.getMainLooper()).idle();
	}

	static String texto(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	static String texto(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	/** Clicks a button of the dialog shown last. */
	static void botonDialogo(int id) {
		Dialog d = ShadowDialog.getLatestDialog();
		assertNotNull(d);
		// assertTrue on performClick fails the test when the button has no click listener, instead
		// of doing nothing.
		assertTrue(d.findViewById(id).performClick());
		shadowOf(android.os.Looper.getMainLooper()).idle();
	}

	/** Whether the dialog shown last is showing and its message holds the text. */
	static boolean dialogoCon(String texto) {
		Dialog d = ShadowDialog.getLatestDialog();
		// Gives false instead of failing when there is no dialog, or the latest one is hidden or
		// has no dialog_message, so it can be polled inside Arranque.esperar. The text is matched
		// with contains, not equality.
		if (d == null || !d.isShowing() || d.findViewById(R.id.dialog_message) == null)
			return false;
		return ((TextView) d.findViewById(R.id.dialog_message)).getText().toString().contains(texto);
	}

	static String cadena(int id) {
		// Expected messages are read from the application's resources, so they follow the same
		// configuration as the app.
		return RuntimeEnvironment.getApplication().getString(id);
	}
}
