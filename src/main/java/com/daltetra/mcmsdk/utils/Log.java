package com.daltetra.mcmsdk.utils;

/**
 * Logging of the MCM SDK over android.util.Log. The one-argument forms log under TAG; the
 * two-argument forms keep the tag they are given.
 */
public final class Log {

	public static final String TAG = "MCM";

	private Log() {
	}

	public static void d(String msg) {
		android.util.Log.d(TAG, String.valueOf(msg));
	}

	public static void d(String tag, String msg) {
		android.util.Log.d(tag, String.valueOf(msg));
	}

	public static void i(String tag, String msg) {
		android.util.Log.i(tag, String.valueOf(msg));
	}

	public static void e(String msg) {
		android.util.Log.e(TAG, String.valueOf(msg));
	}
}
