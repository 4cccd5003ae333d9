// Stand-in for the part of the A/B-testing SDK that the project does not carry: the editor's handler of one socket message kind.
package com.optimizely.Network.Socket.Listeners;

import android.content.Context;

import com.optimizely.Optimizely;

public class DeviceInfoListener {
    public DeviceInfoListener(Context context, String apiToken, String projectId, Optimizely optimizely) {
    }
}
