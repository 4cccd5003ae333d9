// Stand-in for the part of the A/B-testing SDK that the project does not carry: the editor's socket; with no editor to reach, it keeps its listeners and the messages sent.
package com.optimizely.Network;

import com.optimizely.Optimizely;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OptimizelySocket {
    private final Map<String, List<Object>> listeners = new HashMap<String, List<Object>>();
    private final List<Map<String, Object>> sent = new ArrayList<Map<String, Object>>();
    private List<Map<String, Object>> batch;
    private boolean ready;

    public OptimizelySocket(String apiToken, String deviceId, Optimizely optimizely) {
    }

    public synchronized void addListener(String action, Object listener) {
        if (!listeners.containsKey(action)) {
            listeners.put(action, new ArrayList<Object>());
        }
        listeners.get(action).add(listener);
    }

    public synchronized void startSocket() {
        ready = true;
    }

    public synchronized boolean isReady() {
        return ready;
    }

    public synchronized void sendMap(Map<String, Object> map) throws IOException {
        if (batch != null) {
            batch.add(map);
        } else {
            sent.add(map);
        }
    }

    public synchronized void batchBegin() {
        batch = new ArrayList<Map<String, Object>>();
    }

    public synchronized void batchEnd() throws IOException {
        if (batch != null) {
            sent.addAll(batch);
            batch = null;
        }
    }
}
