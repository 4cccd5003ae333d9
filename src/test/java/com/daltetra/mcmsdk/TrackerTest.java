/*
 * Robolectric tests that drive Tracker's request traffic against the StubServer started once for
 * the class, then poll the requests McmHandler recorded to see what reached it. The first test
 * sets the installed version name, sends a start request and parses the configuration with
 * TranscoderSAXParser to read the version alert. The second turns the connection off, sends a
 * request, and checks that it arrives only together with one sent after the connection is back.
 * recibida and esperar are the only way the tests observe the server, so each assertion on a sent
 * body goes through them.
 */
package com.daltetra.mcmsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.daltetra.mcmsdk.controllers.ApplicationLifecycleController;
import com.daltetra.mcmsdk.controllers.Tracker;
import com.daltetra.mcmsdk.datamodel.AlertVersionData;
import com.daltetra.mcmsdk.parsers.TranscoderSAXParser;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubserver.McmHandler;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TrackerTest {

	/**
	 * Runs once before any test of the class, so both tests send to the same running server.
	 */
	@BeforeClass
	public static void servidor() throws Exception {
		StubServer.start();
	}

	@Test
	public void configTraeLaAlertaDeVersionNueva() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// Robolectric's package info now reports 3.1.0, which the start request below must carry
		// as appVersion=3.1.0.
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "3.1.0";
		// The start request tells the server the version in use.
		Tracker.getInstance(app).getmRequestTraffic().sendRequest(0, null);
		esperar("appVersion=3.1.0");

		TranscoderSAXParser parser = new TranscoderSAXParser(app);
		parser.parse();
		// The assertions expect an active alert for 3.2.0, a version newer than the 3.1.0 set
		// above.
		AlertVersionData alerta = parser.getAlertVersionData();
		assertTrue(alerta.ismActive());
		assertEquals("3.2.0", alerta.getmAppVersion());
	}

	@Test
	public void peticionSinConexionSaleConLaSiguiente() throws Exception {
		Tracker tracker = Tracker.getInstance(RuntimeEnvironment.getApplication());
		tracker.getmApplicationLifecycle().setmApplicationStatus(ApplicationLifecycleController.Status.foreground);
		tracker.setConnectionEnabled(false);
		tracker.getmRequestTraffic().sendRequest(0, "{\"paso\":\"desconectado\"}");
		// A fixed pause gives a background send time to happen before checking that the body did
		// not arrive.
		Thread.sleep(300);
		assertFalse(recibida("\"paso\":\"desconectado\""));

		tracker.setConnectionEnabled(true);
		tracker.getmRequestTraffic().sendRequest(0, "{\"paso\":\"conectado\"}");
		// The body sent while disconnected must arrive once the connection is on, as well as the
		// new one.
		esperar("\"paso\":\"desconectado\"");
		esperar("\"paso\":\"conectado\"");
	}

	/**
	 * True when any request recorded so far contains the text as a substring.
	 */
	private static boolean recibida(String texto) {
		for (String peticion : McmHandler.recibidas()) {
			if (peticion.contains(texto)) {
				return true;
			}
		}
		return false;
	}

	private static void esperar(String texto) throws InterruptedException {
		// Polls up to 100 rounds of 50 ms, about five seconds; the assertion after the loop names
		// the text that never came.
		for (int i = 0; i < 100 && !recibida(texto); i++) {
			Thread.sleep(50);
		}
		assertTrue("no llegó " + texto, recibida(texto));
	}
}
