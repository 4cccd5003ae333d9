package com.daltetra.nh.views;

import android.content.Context;
import android.util.AttributeSet;

import com.daltetra.nh.widgets.wheel.AbstractWheelTextAdapter;
import com.daltetra.nh.widgets.wheel.OnWheelChangedListener;
import com.daltetra.nh.widgets.wheel.OnWheelClickedListener;
import com.daltetra.nh.widgets.wheel.WheelView;

/**
 * Selector de un valor entero entre minValue y maxValue sobre la rueda (WheelView), por eso el
 * mismo layout_wheel sirve a las pantallas que lo leen como NumberPicker y como WheelView. Con
 * setDisplayedValues la fila del valor v muestra displayedValues[v - minValue]. Como en el
 * NumberPicker de Android, solo los cambios del usuario avisan al OnValueChangeListener, no
 * setValue ni el cambio de rango.
 */
public class NumberPicker extends WheelView {

	public interface OnValueChangeListener {
		void onValueChange(NumberPicker picker, int oldVal, int newVal);
	}

	private int minValue;
	private int maxValue;
	private String[] displayedValues;
	private OnValueChangeListener onValueChangeListener;
	private boolean ajustando;

	public NumberPicker(Context context) {
		super(context);
		iniciar();
	}

	public NumberPicker(Context context, AttributeSet attrs) {
		super(context, attrs);
		iniciar();
	}

	public NumberPicker(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		iniciar();
	}

	private void iniciar() {
		setVisibleItems(3);
		addChangingListener(new OnWheelChangedListener() {
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				if (!ajustando && onValueChangeListener != null) {
					onValueChangeListener.onValueChange(NumberPicker.this, minValue + oldValue, minValue + newValue);
				}
			}
		});
		// Tocar una fila la lleva al centro
		addClickingListener(new OnWheelClickedListener() {
			@Override
			public void onItemClicked(WheelView wheel, int itemIndex) {
				wheel.setCurrentItem(itemIndex, true);
			}
		});
		actualizar(0);
	}

	public void setOnValueChangedListener(OnValueChangeListener listener) {
		onValueChangeListener = listener;
	}

	public void setMinValue(int value) {
		int valor = getValue();
		minValue = value;
		maxValue = Math.max(maxValue, value);
		actualizar(valor);
	}

	public void setMaxValue(int value) {
		int valor = getValue();
		maxValue = value;
		minValue = Math.min(minValue, value);
		actualizar(valor);
	}

	public void setDisplayedValues(String[] values) {
		int valor = getValue();
		displayedValues = values;
		actualizar(valor);
	}

	/**
	 * Un valor fuera del rango se lleva al extremo mas cercano.
	 */
	public void setValue(int value) {
		ajustando = true;
		setCurrentItem(Math.max(minValue, Math.min(maxValue, value)) - minValue);
		ajustando = false;
	}

	public int getValue() {
		return minValue + getCurrentItem();
	}

	private void actualizar(int valor) {
		ajustando = true;
		setViewAdapter(new AbstractWheelTextAdapter(getContext()) {
			@Override
			public int getItemsCount() {
				return maxValue - minValue + 1;
			}

			@Override
			protected CharSequence getItemText(int index) {
				if (displayedValues != null && index < displayedValues.length) {
					return displayedValues[index];
				}
				return String.valueOf(minValue + index);
			}
		});
		ajustando = false;
		setValue(valor);
	}
}
