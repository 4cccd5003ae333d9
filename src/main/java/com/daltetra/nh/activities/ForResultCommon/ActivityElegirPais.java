/*
 * Shows one wheel of the names passed under "PAISES", preselects the index passed under "PAIS" (0
 * if absent) and returns the chosen index under "PAIS". Accept sends RESULT_OK with the new index,
 * or RESULT_CANCELED when the index is unchanged; cancel and a tap on the outer layout also
 * cancel. Any exception during onCreate is printed and ends the activity. The lifecycle methods
 * pass on to TealiumManager.
 */
package com.daltetra.nh.activities.ForResultCommon;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.daltetra.nh.R;
import com.daltetra.nh.mo2oStatistics.StatisticsActivity;
import com.daltetra.nh.util.stadistics.TealiumManager;
import com.daltetra.nh.views.NumberPicker;
import com.daltetra.nh.widgets.wheel.ArrayWheelAdapter;
import com.tealium.mobile.android.TealiumTagger;

public class ActivityElegirPais extends StatisticsActivity {
	
	private NumberPicker paisesWheel;

	private String[] paises;
	private int paisSeleccionadoInicialmente;
	
	//Tealium
	private TealiumTagger tealiumTagger;

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		try {			
			super.onCreate(savedInstanceState);
			setContentView(R.layout.layout_wheel);
			
			// A missing extras bundle or "PAISES" array makes a line throw, at paises.length at
			// the latest. The catch below then finishes the activity without setting a result, so
			// the caller sees the default RESULT_CANCELED.
			paises = getIntent().getExtras().getStringArray("PAISES");
			paisSeleccionadoInicialmente = getIntent().getExtras().getInt("PAIS",0);
			
			paisesWheel = (NumberPicker) findViewById(R.id.wheel);
			
			
			ArrayWheelAdapter<String> adapterPaises = new ArrayWheelAdapter<String>(this, paises);
			adapterPaises.setTextSize(14);
			
			// Wheel index i shows paises[i], so the range set below is 0 to paises.length - 1; a
			// three-name array gives 0 to 2.
			paisesWheel.setDisplayedValues(paises);
			paisesWheel.setValue(paisSeleccionadoInicialmente);
			
			paisesWheel.setMaxValue(paises.length - 1);
			paisesWheel.setMinValue(0);
			
			paisesWheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
			
			paisesWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
				
				@Override
				public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
					paisesWheel.setValue(newVal);
				}
			});			
			
			
			((TextView)findViewById(R.id.btn_buscar)).setText(getString(R.string.aceptar).toUpperCase());
			findViewById(R.id.btn_buscar).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View paramView) {
					if(paisesWheel.getValue() == paisSeleccionadoInicialmente){
						setResult(RESULT_CANCELED);
						ActivityElegirPais.this.finish();
					}else{						
						Intent i = new Intent();
						// The result is the index into the caller's array, not the name, so the
						// caller maps it with the same array it passed in.
						i.putExtra("PAIS", paisesWheel.getValue());
						ActivityElegirPais.this.setResult(RESULT_OK,i);
						ActivityElegirPais.this.finish();
					}
				}
			});
			
			((TextView)findViewById(R.id.btn_cancel)).setText(getString(R.string.cancelar).toUpperCase());
			findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View paramView) {
					setResult(RESULT_CANCELED);
					ActivityElegirPais.this.finish();
				}
			});
			
			findViewById(R.id.wheel_header).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View paramView) {
				}
			});
			
			// A tap on the outer layout cancels, the same as the cancel button.
			findViewById(R.id.wheel_layout).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View paramView) {
					setResult(RESULT_CANCELED);
					ActivityElegirPais.this.finish();				
				}
			});	
			
			
			// Sets the initial index again, now that the range from 0 to paises.length - 1 is in
			// place.
			paisesWheel.setValue(paisSeleccionadoInicialmente);
			
			//Tealium
			TealiumManager.sendTrackScreen(this, "loginNHRewards:subcription:country choose", "event21",
					"loginNHRewards", true, "loginNHRewards:subcription", true,
					"loginNHRewards:subcription:country choose", false, null, false, null,
					null, tealiumTagger);

			
		} catch (Exception e) {
			e.printStackTrace();
			finish();
		}
	}
	
	
	/*
	 * Tealium
	 */
	@Override
	protected void onResume() {
		super.onResume();	
		
		// If resuming the tagger throws, the screen is tracked again and resume is retried outside
		// the try, so a second failure propagates.
		try {
			TealiumManager.tealiumResume(tealiumTagger);
		} catch (Exception e) {
			TealiumManager.sendTrackScreen(this, "loginNHRewards:subcription:country choose", "event21",
					"loginNHRewards", true, "loginNHRewards:subcription", true,
					"loginNHRewards:subcription:country choose", false, null, false, null,
					null, tealiumTagger);
			TealiumManager.tealiumResume(tealiumTagger);
		}		
	}
	

	@Override
	protected void onPause() {		
		super.onPause();
		TealiumManager.tealiumPause(tealiumTagger);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		TealiumManager.tealiumDestroy(tealiumTagger);
	}
}
