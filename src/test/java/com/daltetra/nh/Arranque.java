package com.daltetra.nh;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import com.daltetra.nh.activities.ActivityIntroduccion;
import com.daltetra.nh.activities.HomeActivity;

import stubserver.StubServer;

/** Starts the app as Android does (application, then the launcher) against the server stand-in. */
public final class Arranque {

	private Arranque() {
	}

	/** Runs the main looper until the condition holds, while the app's background tasks work. */
	public static void esperar(Condicion condicion) {
		long fin = System.currentTimeMillis() + 20000;
		while (!condicion.cumple()) {
			if (System.currentTimeMillis() > fin)
				throw new AssertionError("timed out waiting");
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	public interface Condicion {
		boolean cumple();
	}

	/** What a device has and the host lacks: an Android id; and the server stand-in running. */
	public static void dispositivo() {
		StubServer.start();
		Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID,
				"a1b2c3d4e5f60718");
	}

	/** The launcher screen downloads its data and opens Home: returns Home, set up. */
	public static HomeActivity hastaHome() {
		dispositivo();
		final ActivityIntroduccion intro = Robolectric.buildActivity(ActivityIntroduccion.class).setup().get();
		final Intent[] siguiente = new Intent[1];
		esperar(new Condicion() {
			public boolean cumple() {
				return (siguiente[0] = shadowOf(intro).getNextStartedActivity()) != null;
			}
		});
		esperar(new Condicion() {
			public boolean cumple() {
				return NHApplication.isAllHotelsUpdated;
			}
		});
		return Robolectric.buildActivity(HomeActivity.class, siguiente[0]).setup().get();
	}

	/** Opens the activity that the given one started last. */
	public static <T extends Activity> T siguiente(Activity desde, Class<T> clase) {
		Intent intent = shadowOf(desde).getNextStartedActivity();
		if (intent == null || !intent.getComponent().getClassName().equals(clase.getName()))
			throw new AssertionError("expected " + clase.getSimpleName() + ", got " + intent);
		return Robolectric.buildActivity(clase, intent).setup().get();
	}
}
