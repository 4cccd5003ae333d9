package com.daltetra.nh;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command: the app started under Robolectric as Android starts it (the
 * application, then the launcher activity, which downloads its data and opens Home), against the
 * server stand-in; what Home shows is saved to target/start-screen.png and target/start-screen.txt.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Lanzador {

	public static void main(String[] args) {
		Result r = JUnitCore.runClasses(Lanzador.class);
		if (!r.wasSuccessful())
			System.err.println(r.getFailures());
		System.exit(r.wasSuccessful() ? 0 : 1);
	}

	@Test
	public void arrancar() throws Exception {
		guardarPantalla(Arranque.hastaHome(), new File(System.getProperty("salida", "target"), "start-screen"));
	}

	/** Saves the screen as a PNG and its visible texts, one a line. */
	static void guardarPantalla(Activity activity, File base) throws Exception {
		View raiz = activity.getWindow().getDecorView().getRootView();
		raiz.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		raiz.layout(0, 0, 480, 800);
		Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
		raiz.draw(new Canvas(bitmap));
		base.getParentFile().mkdirs();
		FileOutputStream png = new FileOutputStream(base.getPath() + ".png");
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
		png.close();
		PrintWriter textos = new PrintWriter(base.getPath() + ".txt", "UTF-8");
		textos(raiz, textos);
		textos.close();
		System.out.println("screen saved: " + base.getPath() + ".png, " + base.getPath() + ".txt");
	}

	private static void textos(View v, PrintWriter out) {
		if (v.getVisibility() != View.VISIBLE)
			return;
		if (v instanceof TextView && ((TextView) v).getText().length() > 0)
			out.println(((TextView) v).getText());
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				textos(((ViewGroup) v).getChildAt(i), out);
	}
}
