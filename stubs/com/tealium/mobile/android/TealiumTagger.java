// Stand-in for Tealium's TealiumTagger (com.tealium.mobile.android, tag management, not served): records the screens tracked.
package com.tealium.mobile.android;

import android.app.Activity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TealiumTagger {

	/** Every screen view tracked by any tagger, in order: its variables plus "viewName". */
	private static final List<Map<String, String>> vistas = new ArrayList<Map<String, String>>();

	private final String account;
	private final String profile;
	private final String environment;
	private boolean resumed;
	private boolean destroyed;

	public TealiumTagger(Activity activity, String account, String profile, String environment) {
		this.account = account;
		this.profile = profile;
		this.environment = environment;
	}

	public void trackScreenViewed(String viewName, Map<String, String> variables) {
		Map<String, String> vista = new HashMap<String, String>(variables);
		vista.put("viewName", viewName);
		synchronized (vistas) {
			vistas.add(vista);
		}
	}

	public void onResume() {
		resumed = true;
	}

	public void onPause() {
		resumed = false;
	}

	public void onDestroy() {
		resumed = false;
		destroyed = true;
	}

	public boolean isResumed() {
		return resumed;
	}

	public boolean isDestroyed() {
		return destroyed;
	}

	/** The account, profile and environment it was made for, as "account/profile/environment". */
	public String getSettings() {
		return account + "/" + profile + "/" + environment;
	}

	public static List<Map<String, String>> getTrackedScreens() {
		synchronized (vistas) {
			return new ArrayList<Map<String, String>>(vistas);
		}
	}
}
