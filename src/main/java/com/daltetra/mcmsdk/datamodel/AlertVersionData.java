/*
 * Plain holder of a new-version alert, with no checks. The booleans start false and the strings
 * start null until a setter runs, so an alert that was never filled in reads as inactive, with no
 * buttons, message or URL.
 */
package com.daltetra.mcmsdk.datamodel;

/**
 * New-version alert of the MCM config: whether it is active, the version offered, its message,
 * which buttons it shows and where the update is found.
 */
public class AlertVersionData {

	private boolean mActive;
	private String mAppVersion;
	private String mMessageAlert;
	private boolean mActiveButtonContinue;
	private boolean mActiveButtonUpdate;
	/**
	 * Null until set; nothing here checks its form.
	 */
	private String mURLUpdate;

	public boolean ismActive() {
		return mActive;
	}

	/**
	 * The parameter has the same name as the field, so the this. prefix is required; without it
	 * the parameter would be assigned to itself.
	 */
	public void setmActive(boolean mActive) {
		this.mActive = mActive;
	}

	public String getmAppVersion() {
		return mAppVersion;
	}

	public void setmAppVersion(String mAppVersion) {
		this.mAppVersion = mAppVersion;
	}

	public String getmMessageAlert() {
		return mMessageAlert;
	}

	public void setmMessageAlert(String mMessageAlert) {
		this.mMessageAlert = mMessageAlert;
	}

	public boolean ismActiveButtonContinue() {
		return mActiveButtonContinue;
	}

	public void setmActiveButtonContinue(boolean mActiveButtonContinue) {
		this.mActiveButtonContinue = mActiveButtonContinue;
	}

	public boolean ismActiveButtonUpdate() {
		return mActiveButtonUpdate;
	}

	public void setmActiveButtonUpdate(boolean mActiveButtonUpdate) {
		this.mActiveButtonUpdate = mActiveButtonUpdate;
	}

	public String getmURLUpdate() {
		return mURLUpdate;
	}

	public void setmURLUpdate(String mURLUpdate) {
		this.mURLUpdate = mURLUpdate;
	}
}
