/*
 * Runs Home's recents screen end to end. Searches and hotel views made through the app must
 * reappear there newest first, reopen the same search or hotel, and be removable until the
 * watermark shows. Both tests begin at inicio, which empties the two recents tables so rows from
 * earlier tests cannot change the counts or order. Both reach the screen through menu row 3. The
 * ViewFlipper's displayed child is compared with RecientesFragment.FLIPPER_INDEX to tell which
 * list, or the empty watermark, is showing.
 */
package com.daltetra.nh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.Calendar;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.daltetra.nh.activities.HomeActivity;
import com.daltetra.nh.activities.HotelListActivity;
import com.daltetra.nh.activities.InfoHotelActivity;
import com.daltetra.nh.data.DbAdapter;
import com.daltetra.nh.fragments.RecientesFragment;
import com.daltetra.nh.model.busqueda.BusquedaDestino;

@RunWith(RobolectricTestRunner.class)
public class RecientesTest {

	/**
	 * Passes only once the list has an adapter holding at least one row, since results arrive
	 * after the screen opens.
	 */
	private static void esperarLista(final ListView lista) {
		Arranque.esperar(new Arranque.Condicion() {
			public boolean cumple() {
				return lista.getAdapter() != null && !lista.getAdapter().isEmpty();
			}
		});
	}

	/** Home, with what earlier tests of the run left in the app's statics cleared: the recents. */
	private static HomeActivity inicio() {
		HomeActivity home = Arranque.hastaHome();
		NHApplication.mDbAdapter.abrirEscritura();
		// The tables are dropped through the application's own adapter after Home is up, so the
		// screens opened later read the emptied data.
		NHApplication.mDbAdapter.dropTabla(DbAdapter.TABLAS.ID_TABLA_BUSQUEDAS);
		NHApplication.mDbAdapter.dropTabla(DbAdapter.TABLAS.ID_TABLA_CONSULTADOS);
		return home;
	}

	private static void menu(HomeActivity home, int posicion) {
		ListView menu = (ListView) home.findViewById(R.id.list_slidermenu);
		// Passes the row's real view so the click handler receives one, as in a tap. Idling the
		// main looper lets posted work run before the caller looks up the views it adds.
		menu.performItemClick(menu.getAdapter().getView(posicion, null, menu), posicion, posicion);
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static String texto(View fila, int id) {
		return ((TextView) fila.findViewById(id)).getText().toString();
	}

	/** Two searches and a hotel viewed, found in Recents newest first, opened again, then deleted down to the empty state. */
	@Test
	public void busquedasYHotelVistosEnRecientes() {
		HomeActivity home = inicio();
		HotelListActivity madrid = Arranque.buscar(home, "Madrid", "Madrid");
		ListView hoteles = (ListView) madrid.findViewById(R.id.listado_hoteles);
		hoteles.getAdapter().getView(0, null, hoteles).findViewById(R.id.container_mas_info).performClick();
		final InfoHotelActivity info = Arranque.siguiente(madrid, InfoHotelActivity.class);
		// The test takes an enabled book button to mean the hotel details have loaded, so the name
		// read next is final.
		Arranque.esperar(new Arranque.Condicion() {
			public boolean cumple() {
				return info.findViewById(R.id.btn_reservar).isEnabled();
			}
		});
		String hotel = ((TextView) info.findViewById(R.id.nombre_hotel)).getText().toString();
		info.finish();
		madrid.finish();
		Arranque.reanudar(home);
		// The partial text Berl selects the Berlin suggestion. As the later search, Berlin must
		// sort above Madrid.
		Arranque.buscar(home, "Berl", "Berlin").finish();
		Arranque.reanudar(home);

		menu(home, 3);
		ListView consultados = (ListView) home.findViewById(R.id.lista_consultados);
		ListView busquedas = (ListView) home.findViewById(R.id.lista_busquedas);
		ViewFlipper flipper = (ViewFlipper) home.findViewById(R.id.viewFlipper1);
		// The screen opens on viewed hotels, which hold just the one hotel viewed above.
		assertEquals(RecientesFragment.FLIPPER_INDEX.LISTA_CONSULTADOS, flipper.getDisplayedChild());
		assertEquals(1, consultados.getAdapter().getCount());
		assertEquals(hotel, texto(consultados.getAdapter().getView(0, null, consultados), R.id.hotel_nombre));

		home.findViewById(R.id.btn_busquedas).performClick();
		assertEquals(RecientesFragment.FLIPPER_INDEX.LISTA_BUSQUEDAS, flipper.getDisplayedChild());
		assertEquals(2, busquedas.getAdapter().getCount());
		assertEquals("Berlin", texto(busquedas.getAdapter().getView(0, null, busquedas), R.id.destino));
		assertEquals("Madrid", texto(busquedas.getAdapter().getView(1, null, busquedas), R.id.destino));

		// Reopening row 1, Madrid, makes it the current search and relaunches the results, which
		// must list three hotels.
		busquedas.performItemClick(busquedas.getAdapter().getView(1, null, busquedas), 1, 1);
		assertEquals("Madrid", ((BusquedaDestino) NHApplication.mBusquedaPadre).getDestino());
		HotelListActivity otraVez = Arranque.siguiente(home, HotelListActivity.class);
		esperarLista((ListView) otraVez.findViewById(R.id.listado_hoteles));
		assertEquals(3, ((ListView) otraVez.findViewById(R.id.listado_hoteles)).getAdapter().getCount());
		otraVez.finish();

		// Deleting: edit, mark the first search, press again to delete it.
		View editar = home.findViewById(R.id.boton_editar);
		editar.performClick();
		busquedas.getAdapter().getView(0, null, busquedas).findViewById(R.id.btn_delete).performClick();
		editar.performClick();
		// Deleting row 0, Berlin, leaves only Madrid. Repeating the steps on Madrid empties the
		// list, and the flipper falls back to the watermark.
		assertEquals(1, busquedas.getAdapter().getCount());
		assertEquals("Madrid", texto(busquedas.getAdapter().getView(0, null, busquedas), R.id.destino));
		editar.performClick();
		busquedas.getAdapter().getView(0, null, busquedas).findViewById(R.id.btn_delete).performClick();
		editar.performClick();
		assertEquals(RecientesFragment.FLIPPER_INDEX.MARCA_AGUA, flipper.getDisplayedChild());

		home.findViewById(R.id.btn_consultados).performClick();
		consultados.performItemClick(consultados.getAdapter().getView(0, null, consultados), 0, 0);
		final InfoHotelActivity deNuevo = Arranque.siguiente(home, InfoHotelActivity.class);
		Arranque.esperar(new Arranque.Condicion() {
			public boolean cumple() {
				return deNuevo.findViewById(R.id.btn_reservar).isEnabled();
			}
		});
		assertEquals(hotel, ((TextView) deNuevo.findViewById(R.id.nombre_hotel)).getText().toString());
		// A hotel reopened from recents is flagged as consulted.
		assertTrue(NHApplication.mHotel.isConsultado());

		// back on Home, a new search keeps its list open
		deNuevo.onBackPressed();
		// displayView(0) brings back Home's first section, where the search button must start a
		// results screen that stays open.
		home.displayView(0);
		shadowOf(Looper.getMainLooper()).idle();
		home.findViewById(R.id.buscar_hotoles).performClick();
		assertFalse(Arranque.siguiente(home, HotelListActivity.class).isFinishing());
	}

	/** Recents empty shows the watermark; a search stored with past dates runs again from today to tomorrow. */
	@Test
	public void busquedaPasadaSeRepiteDesdeHoy() {
		HomeActivity home = inicio();
		menu(home, 3);
		ViewFlipper flipper = (ViewFlipper) home.findViewById(R.id.viewFlipper1);
		assertEquals(RecientesFragment.FLIPPER_INDEX.MARCA_AGUA, flipper.getDisplayedChild());

		NHApplication.mDbAdapter.abrirEscritura();
		// The search is inserted straight into the table with dates already in the past, then the
		// screen is switched to searches to show it.
		NHApplication.mDbAdapter.agregarBusqueda(new BusquedaDestino("Madrid", "Spain", new Date(115, 2, 10), new Date(115, 2, 12),
				"2", "2", "1", null, "Madrid", "city", "40.4168", "-3.7038"));
		home.findViewById(R.id.btn_busquedas).performClick();
		ListView busquedas = (ListView) home.findViewById(R.id.lista_busquedas);
		busquedas.performItemClick(busquedas.getAdapter().getView(0, null, busquedas), 0, 0);
		Calendar hoy = Calendar.getInstance();
		// The deprecated Date constructor counts years from 1900 and rolls an overflowing day into
		// the next month. Day plus one is therefore tomorrow at midnight even at month end, and
		// the repeated search must leave on that date.
		Date manhana = new Date(hoy.get(Calendar.YEAR) - 1900, hoy.get(Calendar.MONTH), hoy.get(Calendar.DAY_OF_MONTH) + 1);
		assertEquals(manhana, NHApplication.mBusquedaPadre.getFechaSalida());
		HotelListActivity resultados = Arranque.siguiente(home, HotelListActivity.class);
		esperarLista((ListView) resultados.findViewById(R.id.listado_hoteles));
	}
}
