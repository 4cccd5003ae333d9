/*
 * Fixes the JSON key names under which tracking requests carry session, screen and device values,
 * so that the code writing the JSON and the code reading it use the same spelling.
 */
package com.daltetra.mcmsdk.datamodel.eventtracking;

/**
 * Keys of the JSON that travels with each tracking request.
 */
public class TrackingEvent {

	public static final String MNC_VALUE = "mnc";
	public static final String MCC_VALUE = "mcc";
	public static final String WIFI_VALUE = "wifi";
	public static final String PIXEL_WIDTH_VALUE = "pixelWidth";
	public static final String PIXEL_HEIGHT_VALUE = "pixelHeight";
	public static final String STATUS_VALUE = "status";
	public static final String RUNNING_SECS_VALUE = "runningSecs";
	/**
	 * Utils.createJsonParams sends this key as the number 1 or 0, not as a boolean.
	 */
	public static final String FIRST_RUN_VALUE = "isFirstRun";
	/**
	 * Utils.createJsonParams writes this key only when the referrer is neither null nor empty.
	 */
	public static final String INSTALL_REFERRER_VALUE = "installReferrer";
	public static final String VIEW_VALUE = "view";
	public static final String COUNTRY_VALUE = "country";
	public static final String BRAND_VALUE = "brand";
	public static final String PLATFORM_VALUE = "platform";
}
