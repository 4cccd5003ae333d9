package com.daltetra.mcmsdk.activities;

import android.app.Activity;

import com.daltetra.mcmsdk.controllers.Tracker;

/**
 * Base activity that tells the MCM tracker when it starts, comes to the front and stops.
 */
public class TrackingActivity extends Activity {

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
		Tracker.getInstance(this).getmApplicationLifecycle().activityStopped();
	}
}
