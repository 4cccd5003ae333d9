package com.daltetra.nh.views;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Interruptor de dos estados de los formularios (condiciones, garantia, filtros...). Es el Switch
 * de Android; las pantallas leen isChecked() y escuchan setOnCheckedChangeListener.
 */
public class Switch extends android.widget.Switch {

	public Switch(Context context) {
		super(context);
	}

	public Switch(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public Switch(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
