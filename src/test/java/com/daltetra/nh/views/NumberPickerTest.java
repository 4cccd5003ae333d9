/*
 * Checks the picker in two phases. Calls to setValue are clamped to the range and notify nothing.
 * A real tap on the laid-out picker then moves the value by one and notifies the listener once,
 * with the old and new values.
 */
package com.daltetra.nh.views;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class NumberPickerTest {

	/**
	 * The pickers of the booking form read getValue() as min + row; only the user's change, not
	 * setValue, reaches the listener, with values (not rows).
	 */
	@Test
	public void tapOnNextRowChangesValueAndOnlyThatIsReported() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		NumberPicker picker = new NumberPicker(activity);
		final List<String> avisos = new ArrayList<String>();
		picker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
			@Override
			public void onValueChange(NumberPicker p, int oldVal, int newVal) {
				avisos.add(oldVal + ">" + newVal);
			}
		});
		picker.setMinValue(1910);
		picker.setMaxValue(2020);
		picker.setValue(1990);
		// 3000 is above the maximum, so the value is clamped to 2020.
		picker.setValue(3000);
		assertEquals(2020, picker.getValue());
		picker.setValue(1990);
		// None of the three setValue calls reached the listener.
		assertEquals(0, avisos.size());

		activity.setContentView(picker);
		shadowOf(Looper.getMainLooper()).idle();
		// The picker must be attached and laid out before its rows have positions. The tap lands
		// one pixel inside child 2, at x 150.
		float y = picker.getChildAt(2).getTop() + 1;
		long t = SystemClock.uptimeMillis();
		picker.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 150, y, 0));
		picker.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 150, y, 0));
		// Idling for a second lets the scroll started by the tap finish before the value is read.
		shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);

		assertEquals(1991, picker.getValue());
		assertEquals("[1990>1991]", avisos.toString());
	}
}
