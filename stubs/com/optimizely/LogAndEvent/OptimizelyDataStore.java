// Stand-in for the part of the A/B-testing SDK that the project does not carry: keeps the pending events and time-series events in memory, each event under its own id.
package com.optimizely.LogAndEvent;

import android.util.Pair;

import com.optimizely.Optimizely;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class OptimizelyDataStore {
    private final Map<Integer, String> events = new LinkedHashMap<Integer, String>();
    private final List<String> timeSeriesEvents = new ArrayList<String>();
    private int nextEventId = 1;

    public OptimizelyDataStore(Optimizely optimizely) {
    }

    public synchronized boolean storeEvent(String json) {
        events.put(nextEventId++, json);
        return true;
    }

    public synchronized ArrayList<Pair<Integer, String>> getPendingEvents() {
        ArrayList<Pair<Integer, String>> pending = new ArrayList<Pair<Integer, String>>();
        for (Map.Entry<Integer, String> event : events.entrySet()) {
            pending.add(new Pair<Integer, String>(event.getKey(), event.getValue()));
        }
        return pending;
    }

    public synchronized void deleteEvent(int id) {
        events.remove(id);
    }

    public synchronized void storeTimeSeriesEvent(String json) {
        timeSeriesEvents.add(json);
    }

    public synchronized ArrayList<Pair<Integer, String>> getPendingTimeSeriesEvents() {
        ArrayList<Pair<Integer, String>> pending = new ArrayList<Pair<Integer, String>>();
        for (int i = 0; i < timeSeriesEvents.size(); i++) {
            pending.add(new Pair<Integer, String>(i, timeSeriesEvents.get(i)));
        }
        return pending;
    }

    public synchronized void deleteAllTimeSeriesEvents() {
        timeSeriesEvents.clear();
    }
}
