package com.daltetra.mcmsdk.parsers;

import android.content.Context;

import com.daltetra.mcmsdk.controllers.Tracker;
import com.daltetra.mcmsdk.datamodel.AlertVersionData;

import org.json.JSONObject;

/**
 * Transcoder SAX parser.
 */
public class TranscoderSAXParser {

	/**
	 * Tag for debugging purpose.
	 */
	public static final String TAG = TranscoderSAXParser.class.getSimpleName();
	/**
	 * Context for communications.
	 */
	private Context mContext;
	/**
	 * Transcoder string.
	 */
	private String mTranscoder;
	/**
	 * AlertVersionData object.
	 */
	private AlertVersionData mAlertVersionData;

	/**
	 * Constructor.
	 *
	 * @param pContext
	 */
	public TranscoderSAXParser(Context pContext) {
		mContext = pContext;
	}
	
	/**
	 * Parse the data.
	 *
	 * @throws Exception
	 */
	public void parse() throws Exception {
		// Fields are set only when their keys are present and non-null, so a missing key leaves
		// the value from any earlier call, or null before the first one. Request and JSON errors
		// reach the caller.
		try {
			// Requesting the transcoder data (request type 4).
			JSONObject jsonMain = new JSONObject(Tracker.getInstance(mContext).getmRequestTraffic().sendRequest(4, null));
			// We look only for app object.
			if (jsonMain.has("app")) {
				JSONObject jsonApp = jsonMain.getJSONObject("app");
				// We look for transcoder object.
				if (jsonApp.has("transcoder") && !jsonApp.isNull("transcoder")) {
					mTranscoder = jsonApp.getString("transcoder");
				}
				// We look for alert object.
				if (jsonApp.has("alert") && !jsonApp.isNull("alert")) {
					JSONObject jsonAlert = jsonApp.getJSONObject("alert");
					// The alert object is built fully before it is stored. If getInt fails on a
					// non-numeric value, the previously stored alert is kept.
					AlertVersionData alertversiondata = new AlertVersionData();
					// We look for active alert.
					if (jsonAlert.has("activeAlert") && !jsonAlert.isNull("activeAlert")) {
						int active_alert = jsonAlert.getInt("activeAlert");
						// Only the exact value 1 means true. 0, 2 or any other number gives false.
						// An absent key leaves the setter uncalled.
						alertversiondata.setmActive(active_alert == 1);
					}
					// We look for app version.
					if (jsonAlert.has("appVersion") && !jsonAlert.isNull("appVersion")) {
						alertversiondata.setmAppVersion(jsonAlert.getString("appVersion"));
					}
					// We look for message alert.
					if (jsonAlert.has("messageAlert") && !jsonAlert.isNull("messageAlert")) {
						alertversiondata.setmMessageAlert(jsonAlert.getString("messageAlert"));
					}
					// We look for active button continue.
					if (jsonAlert.has("activeButtonContinue") && !jsonAlert.isNull("activeButtonContinue")) {
						int active_button_continue = jsonAlert.getInt("activeButtonContinue");
						alertversiondata.setmActiveButtonContinue(active_button_continue == 1);
					}
					// We look for active button update.
					if (jsonAlert.has("activeButtonUpdate") && !jsonAlert.isNull("activeButtonUpdate")) {
						int active_button_update = jsonAlert.getInt("activeButtonUpdate");
						alertversiondata.setmActiveButtonUpdate(active_button_update == 1);
					}
					// We look for url update.
					if (jsonAlert.has("urlUpdate") && !jsonAlert.isNull("urlUpdate")) {
						alertversiondata.setmURLUpdate(jsonAlert.getString("urlUpdate"));
					}
					mAlertVersionData = alertversiondata;
				}
			}
		} catch (Exception e) {
			// Rethrow any exception to the caller.
			throw e;
		}
	}

	/**
	 * Returns the Transcoder string.
	 *
	 * @return String
	 */
	public String getTranscoder() {
		// Null until a parse finds a non-null "transcoder" value.
		return mTranscoder;
	}
	
	/**
	 * Returns the AlertVersionData object.
	 *
	 * @return AlertVersionData
	 */
	public AlertVersionData getAlertVersionData() {
		return mAlertVersionData;
	}
	
}
