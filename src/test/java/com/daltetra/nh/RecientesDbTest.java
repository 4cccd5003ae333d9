/*
 * Exercises DbAdapter's recent searches and viewed hotels directly. Each insert happens at a
 * chosen time on the Robolectric clock, and the read-back order must follow those times. A
 * repeated destination or hotel moves to the front instead of adding a second row, and deleting
 * the last row leaves the getter returning null.
 */
package com.daltetra.nh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.SystemClock;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.daltetra.nh.data.DbAdapter;
import com.daltetra.nh.model.busqueda.BusquedaDestino;
import com.daltetra.nh.model.hoteldetails.HotelConsultado;

/** The rules the recents lists rest on: newest first, one row a destination or hotel, deletion. */
@RunWith(RobolectricTestRunner.class)
public class RecientesDbTest {

	/**
	 * One day in milliseconds, 86,400,000. The L on the last factor makes the product a long.
	 */
	private static final long DIA = 24 * 3600 * 1000L;

	/** A Wednesday ahead of the clock, which only moves forward: its text would sort after Thursday's. */
	private long MIERCOLES;

	private DbAdapter db;

	@Before
	public void abrir() {
		Calendar c = Calendar.getInstance();
		// Starting from tomorrow makes the chosen day strictly later than today. When today is
		// Wednesday, the loop runs six more days to the following week's Wednesday.
		c.add(Calendar.DAY_OF_MONTH, 1);
		while (c.get(Calendar.DAY_OF_WEEK) != Calendar.WEDNESDAY)
			c.add(Calendar.DAY_OF_MONTH, 1);
		MIERCOLES = c.getTimeInMillis();
		db = new DbAdapter(RuntimeEnvironment.getApplication());
		db.abrirEscritura();
	}

	private void buscar(long cuando, String destino) {
		// The clock is set before each insert because the order assertions depend on the row
		// taking this time.
		SystemClock.setCurrentTimeMillis(cuando);
		db.agregarBusqueda(new BusquedaDestino(destino, "Spain", new Date(115, 2, 10), new Date(115, 2, 12), "2", "2", "1",
				null, destino, "city", "40.4", "-3.7"));
	}

	private void ver(long cuando, String id) {
		SystemClock.setCurrentTimeMillis(cuando);
		db.agregarConsultado(new HotelConsultado("Calle 1", null, "100", "CITY", "Madrid", "Spain", "EUR", "0.5", "false", id,
				"40.4", "-3.7", "0", "Hotel " + id, "0", "4", null, null, null, null, null, "1", "0", "Madrid", new Date(115, 2, 10),
				new Date(115, 2, 12), "2", "2", null, "city"));
	}

	private List<String> destinos() {
		List<String> l = new ArrayList<String>();
		for (BusquedaDestino b : db.getBusquedas())
			l.add(b.getDestino());
		return l;
	}

	private List<String> hoteles() {
		List<String> l = new ArrayList<String>();
		for (HotelConsultado h : db.getConsultados())
			l.add(h.getId());
		return l;
	}

	@Test
	public void busquedasRecientesPrimeroSinRepetirYBorradas() {
		// Madrid at W and Berlin at W+1 read back with Berlin first. Searching Madrid again at W+2
		// moves it to the front, and the list stays at two entries.
		buscar(MIERCOLES, "Madrid");
		buscar(MIERCOLES + DIA, "Berlin");
		assertEquals("[Berlin, Madrid]", destinos().toString());
		buscar(MIERCOLES + 2 * DIA, "Madrid");
		assertEquals("[Madrid, Berlin]", destinos().toString());
		db.borrarBusqueda("Madrid");
		assertEquals("[Berlin]", destinos().toString());
		db.borrarBusqueda("Berlin");
		// Once the last row is gone, getBusquedas returns null, not an empty list.
		assertNull(db.getBusquedas());
	}

	@Test
	public void hotelesVistosRecientesPrimeroSinRepetirYBorrados() {
		ver(MIERCOLES, "101");
		ver(MIERCOLES + DIA, "202");
		assertEquals("[202, 101]", hoteles().toString());
		ver(MIERCOLES + 2 * DIA, "101");
		assertEquals("[101, 202]", hoteles().toString());
		db.borrarConsultado("202");
		db.borrarConsultado("101");
		// Deleting both hotels, in either order, leaves getConsultados returning null as well.
		assertNull(db.getConsultados());
	}
}
