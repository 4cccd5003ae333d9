// Stand-in for Google Analytics v3's GoogleAnalytics (com.google.analytics.tracking.android, not served): hands out trackers.
package com.google.analytics.tracking.android;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/** One tracker per tracking id; all share this installation's client id. */
public final class GoogleAnalytics {

	private static GoogleAnalytics instance;
	private final Map<String, Tracker> trackers = new HashMap<String, Tracker>();
	private final String clientId = UUID.randomUUID().toString();

	public static synchronized GoogleAnalytics getInstance(Context context) {
		if (instance == null) {
			instance = new GoogleAnalytics();
		}
		return instance;
	}

	public synchronized Tracker getTracker(String trackingId) {
		Tracker t = trackers.get(trackingId);
		if (t == null) {
			t = new Tracker(trackingId, clientId);
			trackers.put(trackingId, t);
		}
		return t;
	}
}
