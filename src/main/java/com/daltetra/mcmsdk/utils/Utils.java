package com.daltetra.mcmsdk.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.daltetra.mcmsdk.controllers.Tracker;
import com.daltetra.mcmsdk.datamodel.eventtracking.TrackingEvent;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Helpers of the MCM SDK: network and tablet checks and the JSON sent with tracking requests.
 */
public class Utils {

	/**
	 * True when some network is connected.
	 */
	public static boolean hasNetworkConnection(Context pContext) {
		ConnectivityManager cm = (ConnectivityManager) pContext.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activa = cm != null ? cm.getActiveNetworkInfo() : null;
		return activa != null && activa.isConnected();
	}

	/**
	 * True on large and extra-large screens.
	 */
	public static boolean isTablet(Context pContext) {
		int tamano = pContext.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
		return tamano >= Configuration.SCREENLAYOUT_SIZE_LARGE;
	}

	/**
	 * A new object with the keys of both; where a key is in both, the second's value wins.
	 */
	public static JSONObject mergeJSONs(JSONObject pPrimero, JSONObject pSegundo) throws JSONException {
		JSONObject merged = new JSONObject();
		for (JSONObject origen : new JSONObject[] { pPrimero, pSegundo }) {
			Iterator<String> claves = origen.keys();
			while (claves.hasNext()) {
				String clave = claves.next();
				merged.put(clave, origen.get(clave));
			}
		}
		return merged;
	}

	/**
	 * The tracker's parameters sent in the json of a tracking request.
	 */
	public static JSONObject createJsonParams(Tracker pTracker, long pRunningSecs, String pStatus, boolean pIsFirstRun, String pInstallReferrer) throws JSONException {
		JSONObject params = new JSONObject();
		params.put(TrackingEvent.STATUS_VALUE, pStatus);
		params.put(TrackingEvent.RUNNING_SECS_VALUE, pRunningSecs);
		params.put(TrackingEvent.FIRST_RUN_VALUE, pIsFirstRun ? 1 : 0);
		if (pInstallReferrer != null && pInstallReferrer.length() > 0) {
			params.put(TrackingEvent.INSTALL_REFERRER_VALUE, pInstallReferrer);
		}
		params.put(TrackingEvent.VIEW_VALUE, pTracker.getmApplicationLifecycle().getmCurrentView());
		params.put(TrackingEvent.COUNTRY_VALUE, pTracker.getmApplication().getmContryCode());
		params.put(TrackingEvent.BRAND_VALUE, pTracker.getmDevice().getmDeviceBrand());
		params.put(TrackingEvent.PLATFORM_VALUE, pTracker.getmSystem().getmOSPlatform());
		return params;
	}
}
