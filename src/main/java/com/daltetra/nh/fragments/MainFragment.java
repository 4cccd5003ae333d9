/*
 * Base fragment adding an empty onBackPressed hook for subclasses to override.
 */
package com.daltetra.nh.fragments;

import com.daltetra.mcmsdk.fragments.TrackingFragmentV4;

public class MainFragment extends TrackingFragmentV4{

	public MainFragment() {
	}
	
	public void onBackPressed(){
		
	}

}
