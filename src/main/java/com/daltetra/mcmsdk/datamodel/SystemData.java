package com.daltetra.mcmsdk.datamodel;

import android.os.Build;

/**
 * The operating system: its release, its platform name and its kernel version.
 */
public class SystemData {

	public String getmOSVersion() {
		return Build.VERSION.RELEASE;
	}

	public String getmOSPlatform() {
		return "Android";
	}

	public String getmOSKernel() {
		String kernel = System.getProperty("os.version");
		return kernel != null ? kernel : "";
	}
}
