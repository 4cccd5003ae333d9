/*
 * Shows a day, month and year wheel preset to the Date passed under "INITIAL_DATE" and hands the
 * chosen date back to the caller. onCreate fills the three pickers with month names in the
 * language from MisPreferencias, years from 1910 to the current year, and days up to the length of
 * the initial month. One listener on the month and year wheels calls updateDays so that the day
 * range follows them. Accept builds a Date from the wheels with composeSelectedDate and returns it
 * under "DATE" with RESULT_OK, or returns RESULT_CANCELED if it equals the initial date; cancel
 * and a tap on the outer layout also cancel. The lifecycle methods pass on to TealiumManager.
 */
package com.daltetra.nh.activities.ForResultCommon;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.daltetra.nh.R;
import com.daltetra.nh.mo2oStatistics.StatisticsActivity;
import com.daltetra.nh.util.Log;
import com.daltetra.nh.util.MisPreferencias;
import com.daltetra.nh.util.Util;
import com.daltetra.nh.util.stadistics.TealiumManager;
import com.daltetra.nh.views.NumberPicker;
import com.daltetra.nh.widgets.wheel.ArrayWheelAdapter;
import com.daltetra.nh.widgets.wheel.NumericWheelAdapter;
import com.tealium.mobile.android.TealiumTagger;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

public class ActivityElegirFecha extends StatisticsActivity {

	private NumberPicker year;
	private NumberPicker month;
	private NumberPicker day;

	private Date selectedDate;
	private Date initialDate;
	
	//Tealium
	private TealiumTagger tealiumTagger;	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.date_layout);
		
		

		month = (NumberPicker) findViewById(R.id.month);
		year = (NumberPicker) findViewById(R.id.year);
		day = (NumberPicker) findViewById(R.id.day);
		
		// None of the views inside the wheels can take focus.
		month.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
		year.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
		day.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
		
		
		// The launching intent must carry a Date under "INITIAL_DATE". With no extras, getExtras
		// returns null and this line throws; with the key missing, initialDate is null and the
		// later getters throw.
		initialDate = (Date) getIntent().getExtras().get("INITIAL_DATE");

		NumberPicker.OnValueChangeListener listener = new NumberPicker.OnValueChangeListener() {

			@Override
			public void onValueChange(NumberPicker picker, int oldVal,
					int newVal) {
				updateDays(year, month, day);

			}
		};

		Calendar calendar = Calendar.getInstance();

		// Mes
		int curMonth = initialDate.getMonth();

		DateFormatSymbols dateFormatSymbols = new DateFormatSymbols(new Locale(MisPreferencias.getIdioma(getApplicationContext())));
		// DateFormatSymbols.getMonths returns thirteen slots, so the loop below trims the list to
		// the twelve Gregorian months and keeps picker indices at 0 to 11.
		ArrayList<String> months = new ArrayList<String>(Arrays.asList(dateFormatSymbols.getMonths()));
		while(months.size() > 12) months.remove(months.size()-1);
		
		DateArrayAdapter adapterMes = new DateArrayAdapter(this,
				Util.capitaliseFirstLetter(months.toArray(new String[months.size()])),
				curMonth);
		adapterMes.setTextBold(true);
		
		month.setMaxValue(months.size()-1);
		month.setMinValue(0);
		month.setDisplayedValues(Util.capitaliseFirstLetter(months.toArray(new String[months.size()])));
		// Date.getMonth is zero-based like the picker range, so January is 0 and December is 11.
		month.setValue(curMonth);
		
		
		

		int curYear = calendar.get(Calendar.YEAR);

		DateNumericAdapter adapterAnyo = new DateNumericAdapter(this, 1910,
				curYear, initialDate.getYear());
		adapterAnyo.setTextBold(true);
		
		// Years run from 1910 to the current year. Date.getYear counts from 1900, so a 1985 date
		// gives 85 and the wheel shows 1985.
		year.setMinValue(1910);
		year.setMaxValue(curYear);
		year.setValue(initialDate.getYear() + 1900);
		

		// The day range starts as the length of the initial date's month. It is recalculated only when month
		// or year changes.
		Calendar initialCalendar = Calendar.getInstance();
		initialCalendar.setTime(initialDate);
		// getActualMaximum gives the length of the initial month, for example 29 for February 2000
		// and 28 for February 2001.
		int curDate = initialCalendar.getActualMaximum(Calendar.DATE);

		DateNumericAdapter adapterDia = new DateNumericAdapter(this, 1,
				curDate, initialDate.getDate());
		adapterDia.setTextBold(true);
		
		day.setMinValue(1);
		day.setMaxValue(curDate);
		day.setValue(initialDate.getDate());
		

		// Writes the initial values to the wheels again, before any listener is attached.
		setInitialDate();

		// Only month and year changes recompute the day range. The day wheel has no listener,
		// since moving the day never changes the month length.
		month.setOnValueChangedListener(listener);
		year.setOnValueChangedListener(listener);

		
		
		((TextView) findViewById(R.id.btn_buscar)).setText(getString(
				R.string.aceptar));
		((TextView) findViewById(R.id.btn_buscar)).setText(getString(
				R.string.aceptar).toUpperCase());
		findViewById(R.id.btn_buscar).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View paramView) {
				composeSelectedDate();
				// Date.compareTo compares full instants in milliseconds, so RESULT_CANCELED is
				// sent only when the composed date matches initialDate to the millisecond.
				if (initialDate.compareTo(selectedDate) == 0) {
					setResult(RESULT_CANCELED);
					ActivityElegirFecha.this.finish();
				} else {
					Intent i = new Intent();
					i.putExtra("DATE", selectedDate);
					ActivityElegirFecha.this.setResult(RESULT_OK, i);
					ActivityElegirFecha.this.finish();
				}
			}
		});

		((TextView) findViewById(R.id.btn_cancel)).setText(getString(
				R.string.cancelar).toUpperCase());
		findViewById(R.id.btn_cancel).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View paramView) {
						setResult(RESULT_CANCELED);
						ActivityElegirFecha.this.finish();
					}
				});

		findViewById(R.id.wheel_header).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View paramView) {
			}
		});

		// A tap on the outer layout cancels like the cancel button, while the header's empty
		// handler does nothing.
		findViewById(R.id.wheel_layout).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View paramView) {
				setResult(RESULT_CANCELED);
				ActivityElegirFecha.this.finish();
			}
		});
		
		
		//Tealium
		TealiumManager.sendTrackScreen(this, "loginNHRewards:subcription:birth date", "event21",
				"loginNHRewards", true, "loginNHRewards:subcription", true,
				"loginNHRewards:subcription:birth date", false, null, false, null,
				null, tealiumTagger);
	}
	
	/**
	 * Resets the day range to the month and year on the wheels. Only a day beyond the new
	 * month's last day is moved.
	 */
	private void updateDays(NumberPicker year, NumberPicker month,
			NumberPicker day) {
		Log.e("updateDays");
		Calendar calendar = Calendar.getInstance();
		// Day 1 is set before year and month so that the date can't roll over. On 31 January,
		// setting MONTH to February without it would resolve to early March and give March's
		// length.
		calendar.set(Calendar.DAY_OF_MONTH, 1);
		calendar.set(Calendar.YEAR, year.getValue());
		calendar.set(Calendar.MONTH, month.getValue());
		int item = day.getValue();
		int maxDays = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
		
		day.setMaxValue(maxDays);
		day.setMinValue(calendar.getActualMinimum(Calendar.DAY_OF_MONTH));
		
		// For example, moving from March to February in 2001 with day 31 gives maxDays 28, so the
		// day becomes 28; with day 15 the value is left as it is.
		int newItem = Math.min(maxDays, item);
		if(item > maxDays){
			day.setValue(newItem);
		}
	}

	private void composeSelectedDate() {
		Calendar c = GregorianCalendar.getInstance();
		// c.set changes only year, month and day, so hour, minute, second and millisecond stay
		// those of the moment this runs.
		c.set(year.getValue(), month.getValue(), day.getValue());
		selectedDate = c.getTime();
	}

	private void setInitialDate() {
		Log.e("setInitialDate");
		// The Date getters read the fields in the default time zone, and getYear needs 1900 added.
		month.setValue(initialDate.getMonth());
		year.setValue(initialDate.getYear() + 1900);
		day.setValue(initialDate.getDate());
	}

	/**
	 * Wheel adapter that colours an item when the index of the last getItem call equals the value
	 * given to the constructor. getItem stores the index before delegating to super, and
	 * configureTextView compares that stored index with currentValue.
	 */
	private class DateNumericAdapter extends NumericWheelAdapter {
		private int currentItem;
		private int currentValue;

		public DateNumericAdapter(Context context, int minValue,
				int maxValue, int current) {
			super(context, minValue, maxValue);
			this.currentValue = current;
			setTextSize(18);
		}

		@Override
		protected void configureTextView(TextView view) {
			super.configureTextView(view);
			if (this.currentItem == this.currentValue) {
				view.setTextColor(0xFF0000F0);
			}
		}

		public View getItem(int index, View cachedView, ViewGroup parent) {
			this.currentItem = index;
			return super.getItem(index, cachedView, parent);
		}
	}

	/**
	 * Uses the same colouring rule as DateNumericAdapter, for an array of strings such as the
	 * month names.
	 */
	private class DateArrayAdapter extends ArrayWheelAdapter<String> {
		private int currentItem;
		private int currentValue;

		public DateArrayAdapter(Context context, String[] items, int current) {
			super(context, items);
			this.currentValue = current;
			setTextSize(18);
		}

		@Override
		protected void configureTextView(TextView view) {
			super.configureTextView(view);
			if (this.currentItem == this.currentValue) {
				view.setTextColor(0xFF0000F0);
			}
		}

		public View getItem(int index, View cachedView, ViewGroup parent) {
			this.currentItem = index;
			return super.getItem(index, cachedView, parent);
		}
	}
	
	
	/*
	 * Tealium
	 */
	@Override
	protected void onResume() {
		super.onResume();	
		
		// If resuming the tagger throws, the screen is tracked again and resume is retried outside
		// the try, so a second failure propagates from onResume.
		try {
			TealiumManager.tealiumResume(tealiumTagger);
		} catch (Exception e) {
			TealiumManager.sendTrackScreen(this, "loginNHRewards:subcription:birth date", "event21",
					"loginNHRewards", true, "loginNHRewards:subcription", true,
					"loginNHRewards:subcription:birth date", false, null, false, null,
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
