package com.daltetra.mcmsdk.datamodel;

import android.content.Context;

import java.util.Locale;

/**
 * The application as MCM knows it: its MCM id, its version name and the language and country in
 * use.
 */
public class AppData {

	private String mAppId;
	private String mAppVersion;

	public AppData(Context pContext, String pAppId) {
		mAppId = pAppId;
		try {
			mAppVersion = pContext.getPackageManager().getPackageInfo(pContext.getPackageName(), 0).versionName;
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The version is sent URL-encoded, which rejects null: a package without a version name
		// reports an empty one.
		if (mAppVersion == null) {
			mAppVersion = "";
		}
	}

	public String getmAppId() {
		return mAppId;
	}

	public String getmAppVersion() {
		return mAppVersion;
	}

	public String getmLanguageCode() {
		return Locale.getDefault().getLanguage();
	}

	public String getmContryCode() {
		return Locale.getDefault().getCountry();
	}
}
