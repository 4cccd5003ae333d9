package com.daltetra.mcmsdk.datamodel;

import java.util.HashMap;

/**
 * A push notification received through MCM: its id, tracking id, message and extra params
 * (e.g. "ag" agent and "sg" sub-agent).
 */
public class NotificationMo2o {

	private String mId;
	private String mTrackingId;
	private String mMessage;
	private HashMap<String, String> mParams;

	public NotificationMo2o(String pId, String pTrackingId, String pMessage, HashMap<String, String> pParams) {
		// Callers test the ids against "", so a missing id is kept as an empty string.
		mId = pId != null ? pId : "";
		mTrackingId = pTrackingId != null ? pTrackingId : "";
		mMessage = pMessage;
		mParams = pParams != null ? pParams : new HashMap<String, String>();
	}

	public String getId() {
		return mId;
	}

	public String getTrackingId() {
		return mTrackingId;
	}

	public String getMessage() {
		return mMessage;
	}

	public HashMap<String, String> getParams() {
		return mParams;
	}
}
