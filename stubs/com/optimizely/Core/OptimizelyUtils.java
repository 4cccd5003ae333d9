// Stand-in for the part of the A/B-testing SDK that the project does not carry: device and app facts.
package com.optimizely.Core;

import android.content.Context;

import java.util.UUID;

public class OptimizelyUtils {
    private static final String DEVICE_ID = UUID.randomUUID().toString();

    public static String deviceId() {
        return DEVICE_ID;
    }

    /** An app installed from a store has an installer package. */
    public static boolean isAppStoreApp(Context context) {
        return context.getPackageManager().getInstallerPackageName(context.getPackageName()) != null;
    }

    public static String applicationName(Context context) {
        return context.getPackageName();
    }

    public static String androidVersion(Context context) {
        return android.os.Build.VERSION.RELEASE;
    }
}
