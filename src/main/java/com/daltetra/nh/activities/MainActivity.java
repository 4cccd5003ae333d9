/*
 * Base activity for the app's screens. It sets the shared layout, builds a locale-aware date
 * formatter, and hands out click listeners that open a calendar dialog for the check-in or
 * check-out date of the global search NHApplication.mBusquedaPadre. Each listener writes the
 * chosen date back into that search, fills three text views with the day number, short weekday and
 * short month, and recomputes the night count. It can then run a clickDateAction callback. The
 * check-in listener pushes check-out forward when needed, while the check-out listener keeps out
 * earlier dates through the calendar's minimum.
 */
package com.daltetra.nh.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.caldroid.CaldroidFragment;
import com.caldroid.CaldroidListener;
import com.daltetra.mcmsdk.activities.TrackingFragmentActivity;
import com.daltetra.nh.NHApplication;
import com.daltetra.nh.R;
import com.daltetra.nh.util.Util;
import com.daltetra.nh.util.location.LocationServicesManager;
import com.daltetra.nh.util.stadistics.TealiumManager;
import com.tealium.mobile.android.TealiumTagger;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class MainActivity extends TrackingFragmentActivity{

	private SimpleDateFormat formato; 
	private TealiumTagger tealiumTagger;
	private OnClickListener inputDateListener;
	private OnClickListener outputDateListener;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState); 
		setContentView(R.layout.activity_main_layout);
		// Gives the full weekday, day number and full month in the device locale; the listeners
		// split this output on spaces, so the token order matters.
		formato = new SimpleDateFormat("EEEE d MMMM", getResources().getConfiguration().locale);
		
	}

	@Override
	public void onUserLeaveHint() {
		super.onUserLeaveHint();
		Util.quitarDialogoCarga();
		// Runs when the user leaves through home or an app switch, not on back: the loading dialog
		// is removed and GPS is turned off.
		LocationServicesManager.turnGPSOff(this);
	}
	
	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
	}

	/**
	 * Each call replaces the stored input listener and returns the new one. inputViews needs three
	 * views for day, weekday and month, and outputViews needs three as well, used only when
	 * check-out is pushed forward.
	 */
	public OnClickListener getDateInputListener(final TextView[ ] inputViews,final TextView[] outputViews, final boolean isAction, final clickDateAction action) {
		inputDateListener = new OnClickListener() {
			@Override
			public void onClick(View v) { 
				TealiumManager.sendTrackScreen(MainActivity.this, "home:calendar", "event21", "home", true, "home:calendar", false, null, false, null, false, null, null, tealiumTagger);
				final CaldroidFragment dialogCaldroidFragment = new CaldroidFragment();
				// Check-in can be picked from now up to two years ahead, and the calendar opens on
				// the month of the current check-in.
				dialogCaldroidFragment.setMinDate(Calendar.getInstance().getTime());
				
				dialogCaldroidFragment.setSelectDate(NHApplication.mBusquedaPadre.getFechaEntrada());
				Calendar cal = Calendar.getInstance();
				cal.setTime(NHApplication.mBusquedaPadre.getFechaEntrada());
				Bundle args = new Bundle();
				args.putString("dialogTitle",getString(R.string.fecha_entrada));
				args.putInt("startDayOfWeek", 1); 
				// Calendar.MONTH counts from zero, so one is added; March is 2 and goes in as 3.
				args.putInt("month", cal.get(Calendar.MONTH)+1);
				args.putInt("year", cal.get(Calendar.YEAR));
				cal = Calendar.getInstance();
				cal.set(Calendar.YEAR, cal.get(Calendar.YEAR)+2);
				dialogCaldroidFragment.setMaxDate(cal.getTime());
				dialogCaldroidFragment.setArguments(args);
				dialogCaldroidFragment.show(getSupportFragmentManager(), "TAG");
				dialogCaldroidFragment.setCaldroidListener(new CaldroidListener() {
					@Override
					public void onSelectDate(Date fecha, View view) {  
						NHApplication.mBusquedaPadre.setFechaEntrada(fecha);
						// Example: a date formatted as Monday 5 March splits into Monday, 5 and
						// March, and shows 5, MON, MAR. If the format yields more than three
						// tokens, the fourth takes the place of the third as the month token.
						String[] aux = formato.format(fecha).split(" ");
						if(aux.length>3){
							aux[2] = aux[3];
						} 
						inputViews[0].setText(aux[1].replace(" ", ""));
						// Weekday and month tokens are cut to at most 3 characters.
						inputViews[1].setText(aux[0].substring(0, Math.min(3, aux[0].length())).toUpperCase());
						inputViews[2].setText(aux[2].replace(" ", "").substring(0, Math.min(3, aux[2].length())).toUpperCase());
						dialogCaldroidFragment.dismiss();
						NHApplication.mBusquedaPadre.setFechaEntrada(fecha);
	
						// When check-in is on or after check-out, check-out moves to check-in plus
						// one day, so a stay is never shorter than one night. The nights are then
						// recomputed.
						if (NHApplication.mBusquedaPadre.getFechaEntrada().getTime() >= NHApplication.mBusquedaPadre.getFechaSalida().getTime()) {
							Calendar c = Calendar.getInstance();
							c.setTime(NHApplication.mBusquedaPadre.getFechaEntrada());
							c.add(Calendar.DAY_OF_MONTH, 1);
							aux = formato.format(c.getTime()).split(" ");
							if(aux.length>3){
								aux[2] = aux[3];
							} 
							outputViews[0].setText(aux[1].replace(" ", ""));
							outputViews[1].setText(aux[0].substring(0, Math.min(3, aux[0].length())).toUpperCase());
							outputViews[2].setText(aux[2].replace(" ", "").substring(0, Math.min(3, aux[2].length())).toUpperCase());
							NHApplication.mBusquedaPadre.setFechaSalida(c.getTime());
						}
						NHApplication.mBusquedaPadre.setNumeroNoches(String.valueOf(Util.daysBetween(NHApplication.mBusquedaPadre.getFechaEntrada(), NHApplication.mBusquedaPadre.getFechaSalida())));
						// The callback runs only after both search dates and the night count are
						// stored.
						if(isAction){
							action.doAction();
						}
					}
				});
			}
		};
		return inputDateListener;
	}


	public OnClickListener getDateOutputListener(final TextView[] outputViews, final boolean isAction, final clickDateAction action) {
		outputDateListener = new OnClickListener() {
			@Override
			public void onClick(View v) {
				TealiumManager.sendTrackScreen(MainActivity.this, "home:calendar", "event21", "home", true, "home:calendar", false, null, false, null, false, null, null, tealiumTagger);
				final CaldroidFragment dialogCaldroidFragment = new CaldroidFragment();
				// The minimum check-out is check-in plus one day; Date.setDate rolls over month
				// ends, so 31 March gives 1 April.
				Date fecha = new Date(NHApplication.mBusquedaPadre.getFechaEntrada().getTime());
				fecha.setDate(NHApplication.mBusquedaPadre.getFechaEntrada().getDate()+1);
				dialogCaldroidFragment.setMinDate(fecha);
				dialogCaldroidFragment.setSelectDate(NHApplication.mBusquedaPadre.getFechaSalida());  

				Calendar cal = Calendar.getInstance();
				cal.setTime(NHApplication.mBusquedaPadre.getFechaSalida());
				Bundle args = new Bundle();
				args.putString("dialogTitle",getString(R.string.fecha_salida));
				args.putInt("startDayOfWeek", 1);
				args.putInt("month", cal.get(Calendar.MONTH)+1);
				args.putInt("year", cal.get(Calendar.YEAR));
				dialogCaldroidFragment.setArguments(args);  
				cal = Calendar.getInstance();
				cal.set(Calendar.YEAR, cal.get(Calendar.YEAR)+2);
				// The maximum is two years and one day from now, one day past the latest check-in
				// the other listener allows, so that check-in can still get a check-out.
				cal.set(Calendar.DATE, cal.get(Calendar.DATE)+1);
				dialogCaldroidFragment.setMaxDate(cal.getTime());
				dialogCaldroidFragment.show(getSupportFragmentManager(), "TAG");
				dialogCaldroidFragment.setCaldroidListener(new CaldroidListener() {
					@Override
					public void onSelectDate(Date fecha, View view) {
						// No check against check-in is made here; the calendar minimum set above
						// keeps check-out after it.
						NHApplication.mBusquedaPadre.setFechaSalida(fecha);
						String[] aux = formato.format(fecha).split(" ");
						if(aux.length>3){
							aux[2] = aux[3];
						} 
						outputViews[0].setText(aux[1].replace(" ", ""));
						outputViews[1].setText(aux[0].substring(0, Math.min(3, aux[0].length())).toUpperCase());
						outputViews[2].setText(aux[2].replace(" ", "").substring(0, Math.min(3, aux[2].length())).toUpperCase());
						dialogCaldroidFragment.dismiss();
						NHApplication.mBusquedaPadre.setFechaSalida(fecha);
						NHApplication.mBusquedaPadre.setNumeroNoches(String.valueOf(Util.daysBetween(NHApplication.mBusquedaPadre.getFechaEntrada(), NHApplication.mBusquedaPadre.getFechaSalida())));
						if(isAction){
							action.doAction();
						}
					}
				});
			}
		};
		return outputDateListener;
		
	}
	
	/**
	 * Run after a date is chosen, only when the listener was built with isAction true.
	 */
	public interface clickDateAction{
		public void doAction();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// System.gc only asks the runtime to collect and guarantees nothing.
		System.gc();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		System.gc();
	}
}
