/*
 * Robolectric test that starts the app from its launcher screen through Arranque.hastaHome, then
 * checks that the start stored hotels and contacts and that Home shows its search button.
 */
package com.daltetra.nh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.daltetra.nh.activities.HomeActivity;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

	@Test
	public void introDownloadsContactsAndHotelsThenOpensHome() {
		HomeActivity home = Arranque.hastaHome();
		assertTrue(NHApplication.mDbAdapter.getAllHotels().size() > 0);
		assertTrue(NHApplication.mDbAdapter.getContactos(0).size() > 0);
		assertNotNull(home.findViewById(R.id.buscar_hotoles));
	}
}
