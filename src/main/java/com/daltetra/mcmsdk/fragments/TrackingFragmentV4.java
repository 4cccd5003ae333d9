package com.daltetra.mcmsdk.fragments;

import android.support.v4.app.Fragment;

import com.daltetra.mcmsdk.controllers.Tracker;

/**
 * Base support fragment that tells the MCM tracker when it comes to the front.
 */
public class TrackingFragmentV4 extends Fragment {

	@Override
	public void onResume() {
		super.onResume();
		Tracker.getInstance(getActivity()).getmApplicationLifecycle().viewResumed(this);
	}
}
