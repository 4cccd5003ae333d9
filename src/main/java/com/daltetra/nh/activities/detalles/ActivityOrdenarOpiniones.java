package com.daltetra.nh.activities.detalles;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.daltetra.nh.R;
import com.daltetra.nh.mo2oStatistics.StatisticsActivity;
import com.daltetra.nh.views.NumberPicker;

/**
 * Clase que muestra la wheel para ordenar las opiniones
 */
public class ActivityOrdenarOpiniones extends StatisticsActivity {

	// //////////////// ATRIBUTOS ////////////////

	/**
	 * Wheel para seleccionar las opiniones
	 */
	private NumberPicker opinionesWheel;

	/**
	 * Nombre del hotel de esas opiniones
	 */
	private String nombreHotel;

	/**
	 * Tipo ordenacion
	 */
	private int tipoOrdenacion;

	// //////////////// METODOS ////////////////

	protected void onCreate(Bundle savedInstanceState) {

		try {

			super.onCreate(savedInstanceState);

			this.setContentView(R.layout.layout_wheel);

			nombreHotel = this.getIntent().getExtras().getString("nombreHotel");

			// Si no hay orden activado, uso el primero
			tipoOrdenacion = this.getIntent().getExtras().getInt("Orden");
			// -1 means no order is active. It maps to the first entry, so OK returns 0 even if the
			// wheel is never moved.
			if (tipoOrdenacion == -1)
				tipoOrdenacion = 0;

			// #### RECUPERAMOS LOS ELEMENTOS DEL LAYOUT

			((TextView) findViewById(R.id.txt_titulo)).setText(R.string.txt_opiniones);

			// Asigno el texto al subtitulo del wheel
			((TextView) findViewById(R.id.txt_subtitulo)).setText(
				this.getIntent().getExtras().getInt("NumOpiniones") + " " + getString(R.string.wheel_opiniones));

			// Wheel para mostrar las opiniones

			opinionesWheel = (NumberPicker) findViewById(R.id.wheel);

			// Array con los tipos de ordenacion
			String[] opiniones = getResources().getStringArray(R.array.opiniones);

			// Asigno los nombres de los tipos de ordenacion
			opinionesWheel.setDisplayedValues(opiniones);

			// Valor maximo
			opinionesWheel.setMaxValue(getResources().getStringArray(R.array.opiniones).length - 1);

			// Valor minimo
			opinionesWheel.setMinValue(0);

			// Bloqueo el foco de los hijos
			opinionesWheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

			// ### ACCIONES DE LOS ELEMENTOS DEL LAYOUT

			opinionesWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {

				// Keeps tipoOrdenacion in step with the wheel, so OK returns the last value shown.
				@Override
				public void onValueChange(NumberPicker picker, int oldVal, int newVal) {

					// Marco el valor marcado
					opinionesWheel.setValue(newVal);

					// Guardo el tipo de ordenacion seleccionado
					tipoOrdenacion = newVal;

				}
			});

			// Returns the chosen order as "Orden" with RESULT_OK. The caller reorders only if it
			// changed.
			findViewById(R.id.btn_buscar).setOnClickListener(new View.OnClickListener() {
				public void onClick(View view) {

					// Preparo el intent para el resultado
					Intent result = new Intent();

					// Paso el orden seleccionado
					result.putExtra("Orden", tipoOrdenacion);

					// Indico que termino con OK
					setResult(RESULT_OK, result);

					finish();
				}
			});

			// Cancel returns no data, so the caller leaves the list as it is.
			findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
				public void onClick(View view) {
					setResult(RESULT_CANCELED);
					finish();
				}
			});
			// The empty listener makes the header consume its taps, so they do not cancel like
			// taps on wheel_layout.
			findViewById(R.id.wheel_header).setOnClickListener(new View.OnClickListener() {
				public void onClick(View view) {
					// Si hago click no hago nada
				}
			});
			// Tapping the surrounding layout cancels, just like the cancel button.
			findViewById(R.id.wheel_layout).setOnClickListener(new View.OnClickListener() {
				public void onClick(View view) {
					setResult(RESULT_CANCELED);
					finish();
				}
			});
			// Set last, after the names and the 0..length-1 range exist. With 3 names the valid
			// values are 0 to 2.
			opinionesWheel.setValue(tipoOrdenacion);
		} catch (Exception e) {
			e.printStackTrace();
			finish();
		}
	}
}
