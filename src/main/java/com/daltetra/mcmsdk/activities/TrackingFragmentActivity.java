/*
 * Reports each start, resume and stop of this support-library activity to the tracker's shared
 * lifecycle controller, making the same three calls as TrackingActivity, so these screens also
 * count toward the started-activity tally.
 */
package com.daltetra.mcmsdk.activities;

import android.support.v4.app.FragmentActivity;

import com.daltetra.mcmsdk.controllers.Tracker;

/**
 * TrackingActivity for screens built on the support library's FragmentActivity.
 */
public class TrackingFragmentActivity extends FragmentActivity {

	@Override
	protected void onStart() {
		super.onStart();
		Tracker.getInstance(this).getmApplicationLifecycle().activityStarted();
	}

	@Override
	protected void onResume() {
		super.onResume();
		Tracker.getInstance(this).getmApplicationLifecycle().viewResumed(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Each onStop must pair with an earlier onStart; background is reported only when the
		// controller's count of started activities falls back to zero.
		Tracker.getInstance(this).getmApplicationLifecycle().activityStopped();
	}
}
