package com.daltetra.mcmsdk.datamodel;

/**
 * The push (GCM) registration id of this device, empty until GCM gives one.
 */
public class GCMData {

	private String mRegId = "";

	public String getRegId() {
		return mRegId;
	}

	public void setRegId(String pRegId) {
		mRegId = pRegId;
	}
}
