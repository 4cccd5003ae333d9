package com.daltetra.mcmsdk.activities;

/**
 * TrackingActivity for screens that show a map; like the maps library's MapActivity, each says
 * whether it is showing a route.
 */
public abstract class TrackingMapActivity extends TrackingActivity {

	protected abstract boolean isRouteDisplayed();
}
