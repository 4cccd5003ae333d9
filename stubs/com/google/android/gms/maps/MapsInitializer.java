// Stand-in for Google Maps v2's MapsInitializer (com.google.android.gms.maps, not served): nothing to load here.
package com.google.android.gms.maps;

import android.content.Context;

public final class MapsInitializer {

	private static boolean initialized;

	public static void initialize(Context context) {
		initialized = true;
	}

	public static boolean isInitialized() {
		return initialized;
	}
}
