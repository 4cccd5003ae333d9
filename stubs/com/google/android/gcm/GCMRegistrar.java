// Stand-in for GCMRegistrar (com.google.android.gcm, push registration, not served): records the registration asked for
// and, as GCM does, hands the app a new registration id in a REGISTRATION broadcast.
package com.google.android.gcm;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

public final class GCMRegistrar {

	private static final List<String> senderIds = new ArrayList<String>();
	private static String packageName;

	public static synchronized void register(Context context, String... senderIds) {
		packageName = context.getPackageName();
		GCMRegistrar.senderIds.clear();
		GCMRegistrar.senderIds.addAll(Arrays.asList(senderIds));
		context.sendBroadcast(new Intent("com.google.android.c2dm.intent.REGISTRATION").setPackage(packageName)
				.putExtra("registration_id", UUID.randomUUID().toString()));
	}

	/** The sender ids of the last registration. */
	public static synchronized List<String> getSenderIds() {
		return Collections.unmodifiableList(new ArrayList<String>(senderIds));
	}

	public static synchronized String getPackageName() {
		return packageName;
	}
}
