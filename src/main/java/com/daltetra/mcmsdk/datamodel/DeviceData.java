/*
 * Collects device facts for MCM tracking. Ids, operator codes and screen size are read once in the
 * constructor and kept, while the Wi-Fi state is queried again on every call. Values that are not
 * available become empty strings rather than null.
 */
package com.daltetra.mcmsdk.datamodel;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

/**
 * The device: its id (ANDROID_ID), brand, manufacturer and model, the mobile network's country and
 * network codes, the screen size in pixels and whether Wi-Fi is connected right now.
 */
public class DeviceData {

	private Context mContext;
	private String mDeviceUDID;
	private String mMCC = "";
	/**
	 * These stay empty when there is no telephony service or the operator string has four
	 * characters or fewer.
	 */
	private String mMNC = "";
	private int mPixelWidth;
	private int mPixelHeight;

	public DeviceData(Context pContext) {
		mContext = pContext;
		mDeviceUDID = Settings.Secure.getString(pContext.getContentResolver(), Settings.Secure.ANDROID_ID);
		// ANDROID_ID can come back null, so it is kept as an empty string.
		if (mDeviceUDID == null) {
			mDeviceUDID = "";
		}
		TelephonyManager tm = (TelephonyManager) pContext.getSystemService(Context.TELEPHONY_SERVICE);
		// The operator is MCC (3 digits) followed by MNC, e.g. "21407".
		String operador = tm != null ? tm.getNetworkOperator() : null;
		// When no network is registered the operator string is usually empty, which this test
		// skips. Any characters after the first three, whether two or three of them, become the
		// MNC.
		if (operador != null && operador.length() > 3) {
			mMCC = operador.substring(0, 3);
			mMNC = operador.substring(3);
		}
		// The size is taken once at creation, so a later rotation does not change the stored width
		// and height.
		DisplayMetrics dm = pContext.getResources().getDisplayMetrics();
		mPixelWidth = dm.widthPixels;
		mPixelHeight = dm.heightPixels;
	}

	public String getmDeviceUDID() {
		return mDeviceUDID;
	}

	public String getmDeviceBrand() {
		return Build.BRAND;
	}

	public String getmDeviceManufacturer() {
		return Build.MANUFACTURER;
	}

	public String getmDeviceModel() {
		return Build.MODEL;
	}

	public String getmMCC() {
		return mMCC;
	}

	public String getmMNC() {
		return mMNC;
	}

	public int getmPixelWidth() {
		return mPixelWidth;
	}

	public int getmPixelHeight() {
		return mPixelHeight;
	}

	/**
	 * Returns false when the connectivity service or the Wi-Fi network info is missing, and
	 * otherwise reflects the state at the moment of the call.
	 */
	public boolean ismWifiConnected() {
		ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo wifi = cm != null ? cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI) : null;
		return wifi != null && wifi.isConnected();
	}
}
