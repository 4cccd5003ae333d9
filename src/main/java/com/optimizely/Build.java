/*
 * Holds the SDK's platform name and version parts as constants and joins them into dotted version
 * strings, such as "0.2.1" or "0.2".
 */
package com.optimizely;

public final class Build {
    public final static String platform = "android";
    public final static String majorVersion = "0";
    public final static String minorVersion = "2";
    public final static String buildVersion = "1";

    public static String sdkVersion() {
        return String.format("%s.%s.%s", majorVersion, minorVersion, buildVersion);
    }

    public static String majorMinorVersion() {
        return String.format("%s.%s", majorVersion, minorVersion);
    }
}
