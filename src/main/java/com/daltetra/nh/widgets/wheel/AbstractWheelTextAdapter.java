package com.daltetra.nh.widgets.wheel;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Base de los adaptadores de la rueda que muestran un texto por fila. Cada fila es un TextView
 * de una linea que configureTextView prepara; las subclases dan el numero de filas y el texto.
 */
public abstract class AbstractWheelTextAdapter implements WheelViewAdapter {

	/** Color del texto de las filas */
	public static final int COLOR_TEXTO = 0xFF333333;
	/** Tamaño del texto por defecto (sp) */
	public static final int TAMANO_TEXTO = 20;

	protected Context context;
	private int textSize = TAMANO_TEXTO;
	private boolean textBold;
	private final DataSetObservable observadores = new DataSetObservable();

	protected AbstractWheelTextAdapter(Context context) {
		this.context = context;
	}

	/**
	 * Texto de la fila index, entre 0 y getItemsCount() - 1. La rueda pide solo filas de ese rango.
	 */
	protected abstract CharSequence getItemText(int index);

	public void setTextSize(int textSize) {
		this.textSize = textSize;
	}

	public void setTextBold(boolean textBold) {
		this.textBold = textBold;
	}

	/**
	 * Da a la fila el color, tamaño, grosor y centrado del adaptador.
	 */
	protected void configureTextView(TextView view) {
		view.setTextColor(COLOR_TEXTO);
		view.setGravity(Gravity.CENTER);
		view.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
		view.setSingleLine(true);
		view.setTypeface(Typeface.DEFAULT, textBold ? Typeface.BOLD : Typeface.NORMAL);
		int margen = (int) (textSize * view.getResources().getDisplayMetrics().density / 2);
		view.setPadding(margen, margen, margen, margen);
	}

	@Override
	public View getItem(int index, View convertView, ViewGroup parent) {
		TextView view = getTextView(convertView);
		view.setText(getItemText(index));
		configureTextView(view);
		return view;
	}

	/**
	 * Fila vacia con el mismo formato, para que mida lo mismo que las demas.
	 */
	@Override
	public View getEmptyItem(View convertView, ViewGroup parent) {
		TextView view = getTextView(convertView);
		view.setText("");
		configureTextView(view);
		return view;
	}

	private TextView getTextView(View convertView) {
		return convertView instanceof TextView ? (TextView) convertView : new TextView(context);
	}

	@Override
	public void registerDataSetObserver(DataSetObserver observer) {
		observadores.registerObserver(observer);
	}

	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
		observadores.unregisterObserver(observer);
	}
}
