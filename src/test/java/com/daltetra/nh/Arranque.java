package com.daltetra.nh;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import com.daltetra.nh.activities.ActivityIntroduccion;
import com.daltetra.nh.activities.ActivityRecientesAutomatico;
import com.daltetra.nh.activities.HomeActivity;
import com.daltetra.nh.activities.HotelListActivity;

import stubserver.StubServer;

/** Starts the app as Android does (application, then the launcher) against the server stand-in. */
public final class Arranque {

	private Arranque() {
	}

	/**
	 * Runs the main looper until the condition holds, while the app's background tasks work; its clock moves on a little
	 * each round, as a device's does, so that posts for a later time run.
	 */
	public static void esperar(Condicion condicion) {
		long fin = System.currentTimeMillis() + 20000;
		while (!condicion.cumple()) {
			if (System.currentTimeMillis() > fin)
				throw new AssertionError("timed out waiting");
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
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

	/**
	 * Home: taps the destination, types in the destination screen and picks the row that starts with the destination,
	 * then taps search (Home stopped under it): the hotel list, once its hotels and their details are in.
	 */
	public static HotelListActivity buscar(HomeActivity home, String texto, String destino) {
		home.findViewById(R.id.buscar).performClick();
		pausar(home);
		elegirDestino(home, texto, destino);
		reanudar(home);
		home.findViewById(R.id.buscar_hotoles).performClick();
		pausar(home);
		HotelListActivity lista = siguiente(home, HotelListActivity.class);
		esperarLista(lista);
		return lista;
	}

	/** In the destination screen that the activity opened last, types and picks the row that starts with the destination. */
	public static void elegirDestino(Activity desde, String texto, String destino) {
		ActivityRecientesAutomatico destinos = siguiente(desde, ActivityRecientesAutomatico.class);
		final ListView filas = (ListView) destinos.findViewById(R.id.list);
		esperar(new Condicion() {
			public boolean cumple() {
				return filas.getAdapter() != null;
			}
		});
		((EditText) destinos.findViewById(R.id.edt_destino)).setText(texto);
		shadowOf(Looper.getMainLooper()).idle();
		int i = 0;
		while (!((TextView) filas.getAdapter().getView(i, null, filas).findViewById(R.id.ciudad)).getText().toString().startsWith(destino))
			i++;
		filas.performItemClick(filas.getAdapter().getView(i, null, filas), i, i);
		if (!destinos.isFinishing())
			throw new AssertionError("the destination screen stays open");
	}

	/** Waits until the list has its hotels and their details. */
	public static void esperarLista(final HotelListActivity lista) {
		esperar(new Condicion() {
			public boolean cumple() {
				return lista.getListAdapter().getHoteles() != null && !lista.isSearchHotels() && !lista.isSearchHotelsInfo();
			}
		});
	}

	/** Pauses and stops the activity, as when the user leaves it. */
	static void pausar(Activity a) {
		Instrumentation i = new Instrumentation();
		i.callActivityOnPause(a);
		i.callActivityOnStop(a);
	}

	/** Shows again an activity stopped under the screens it opened, as when they close. */
	public static void reanudar(Activity a) {
		Instrumentation i = new Instrumentation();
		i.callActivityOnRestart(a);
		i.callActivityOnStart(a);
		i.callActivityOnResume(a);
		shadowOf(Looper.getMainLooper()).idle();
	}
}
