/*
 * Drives the side menu's hotels-by-country view in two passes. The first pass opens it and backs
 * out while the loading dialog still shows, then waits for that load to end with Home no longer
 * showing the list. The second pass reopens the view and walks from country to city to hotel list
 * to a hotel's detail. That city tap also stores the chosen destination in
 * NHApplication.mBusquedaPadre, which the hotel list is then built from.
 */
package com.daltetra.nh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import com.daltetra.nh.activities.HomeActivity;
import com.daltetra.nh.activities.HotelListActivity;
import com.daltetra.nh.activities.InfoHotelActivity;
import com.daltetra.nh.model.busqueda.BusquedaDestino;

@RunWith(RobolectricTestRunner.class)
public class HotelesPaisesTest {

	/** Side menu, hotels by country: Spain opens on its cities, Madrid lists its hotels, one opens its detail. */
	@Test
	public void paisCiudadHotel() {
		final HomeActivity home = Arranque.hastaHome();
		ListView menu = (ListView) home.findViewById(R.id.list_slidermenu);
		// Position 1 of the side menu is the hotels-by-country entry; idling the main looper lets
		// the click's posted work run so the loading dialog is shown and can be captured.
		menu.performItemClick(menu.getAdapter().getView(1, null, menu), 1, 1);
		shadowOf(Looper.getMainLooper()).idle();
		final Dialog carga = ShadowDialog.getLatestDialog();
		home.onBackPressed(); // left before the list has come: it arrives to no screen
		// Applies the back navigation's fragment change now rather than on a later loop pass.
		home.getSupportFragmentManager().executePendingTransactions();
		// The dialog closing marks the end of the first download, which finishes after its screen
		// has been left.
		Arranque.esperar(new Arranque.Condicion() {
			public boolean cumple() {
				return !carga.isShowing();
			}
		});
		menu.performItemClick(menu.getAdapter().getView(1, null, menu), 1, 1);
		// The list and its adapter appear only after the second download, so both are checked for
		// null before use.
		Arranque.esperar(new Arranque.Condicion() {
			public boolean cumple() {
				View v = home.findViewById(R.id.expandableListTodosHoteles);
				return v != null && ((ExpandableListView) v).getExpandableListAdapter() != null;
			}
		});
		ExpandableListView paises = (ExpandableListView) home.findViewById(R.id.expandableListTodosHoteles);
		ExpandableListAdapter adaptador = paises.getExpandableListAdapter();
		// 4 countries; group 0 is Spain, with its hotel count in the header.
		assertEquals(4, adaptador.getGroupCount());
		View espanha = adaptador.getGroupView(0, false, null, paises);
		assertEquals("Spain", ((TextView) espanha.findViewById(R.id.nombre)).getText().toString());
		assertEquals("5 hotels", ((TextView) espanha.findViewById(R.id.countHoteles)).getText().toString());
		// A click on the group header at flat position 0 expands it.
		paises.performItemClick(espanha, 0, 0);
		assertTrue(paises.isGroupExpanded(0));

		View madrid = adaptador.getChildView(0, 0, false, null, paises);
		assertEquals("Madrid", ((TextView) madrid.findViewById(R.id.nombre)).getText().toString());
		assertEquals("3 hotels", ((TextView) madrid.findViewById(R.id.countHoteles)).getText().toString());
		// With group 0 expanded, flat position 1 is its first child, Madrid. The click sets the
		// search destination and opens the hotel list.
		paises.performItemClick(madrid, 1, 0);
		assertEquals("Madrid", ((BusquedaDestino) NHApplication.mBusquedaPadre).getDestino());

		HotelListActivity resultados = Arranque.siguiente(home, HotelListActivity.class);
		final ListView hoteles = (ListView) resultados.findViewById(R.id.listado_hoteles);
		// The hotel list fills asynchronously; its 3 rows match the count shown on the Madrid row.
		Arranque.esperar(new Arranque.Condicion() {
			public boolean cumple() {
				return hoteles.getAdapter() != null && hoteles.getAdapter().getCount() > 0;
			}
		});
		assertEquals(3, hoteles.getAdapter().getCount());
		hoteles.getAdapter().getView(0, null, hoteles).findViewById(R.id.container_mas_info).performClick();
		Arranque.siguiente(resultados, InfoHotelActivity.class);
	}
}
