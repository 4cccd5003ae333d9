package com.daltetra.nh.widgets.flinggallery;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Gallery;

/**
 * Galeria de fotos a pantalla completa en la que cada fling pasa exactamente una foto, hacia el
 * lado del gesto, en lugar de deslizar varias segun la velocidad.
 */
@SuppressWarnings("deprecation")
public class MyGallery extends Gallery {

	public MyGallery(Context context) {
		super(context);
	}

	public MyGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyGallery(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		// Deslizar hacia la derecha trae la foto anterior
		int tecla = velocityX > 0 ? KeyEvent.KEYCODE_DPAD_LEFT : KeyEvent.KEYCODE_DPAD_RIGHT;
		onKeyDown(tecla, new KeyEvent(KeyEvent.ACTION_DOWN, tecla));
		return true;
	}
}
