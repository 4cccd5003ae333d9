// Stand-in for the part of the A/B-testing SDK that the project does not carry: the check of the SDK's install against its server, which is not there to ask.
package com.optimizely.utils;

public class OptimizelySDKVerifier {
    public static void verifySDKInstallation(String projectId) {
    }
}
