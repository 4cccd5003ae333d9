// Stand-in for Google Analytics v3's Fields (com.google.analytics.tracking.android, not served): hit parameter names.
package com.google.analytics.tracking.android;

public final class Fields {

	public static String customDimension(int index) {
		return "&cd" + index;
	}

	public static String customMetric(int index) {
		return "&cm" + index;
	}
}
