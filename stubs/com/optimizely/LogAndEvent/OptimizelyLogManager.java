// Stand-in for the part of the A/B-testing SDK that the project does not carry: keeps the SDK's error log lines and flushes them to the device log.
package com.optimizely.LogAndEvent;

import android.util.Log;

import com.optimizely.Optimizely;

import java.util.ArrayList;
import java.util.List;

public class OptimizelyLogManager {
    private final List<String> logs = new ArrayList<String>();

    public OptimizelyLogManager(Optimizely optimizely, OptimizelyDataStore dataStore) {
    }

    public synchronized void log(String message) {
        logs.add(message);
    }

    public synchronized void flushLogs() {
        for (String message : logs) {
            Log.e("Optimizely Logging", message);
        }
        logs.clear();
    }
}
