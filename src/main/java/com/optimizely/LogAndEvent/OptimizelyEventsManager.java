/*
 * Turns goal hits, visitor activations and app sessions into JSON events held in an
 * OptimizelyDataStore, then sends each pending event to the logging host as its own HTTP GET. The
 * tap, view, custom, revenue and session paths each find a goal through goalsData against
 * Optimizely's project data. They store nothing unless that goal belongs to an active experiment;
 * the tap, view, custom and revenue paths also need the running mode to be NORMAL. Sessions are
 * debounced: endSession schedules the session event 30 seconds later on a private handler thread,
 * and a startSession inside that window cancels it and keeps the old start time. A successful send
 * deletes the event from the store, and failed ones stay pending for a later flush.
 */
package com.optimizely.LogAndEvent;

import android.net.ParseException;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Pair;

import com.optimizely.JSON.OptimizelyExperiment;
import com.optimizely.JSON.OptimizelyGoal;
import com.optimizely.LogAndEvent.Data.OptimizelyEvent;
import com.optimizely.LogAndEvent.Data.OptimizelyRevenueEvent;
import com.optimizely.LogAndEvent.Data.OptimizelySessionEvent;
import com.optimizely.LogAndEvent.Data.OptimizelyVisitorEvent;
import com.optimizely.Optimizely;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Logs goal data to the server.
 */
public class OptimizelyEventsManager {
    private static String OPTIMIZELY_EVENTS_MANAGER_COMPONENT = "OptimizelyEventsManager";
    static final String kOptimizelyBackendClientProtocol = "http";
    static final String kOptimizelyBackendClientApiHost = "log.optimizely.com";
    static final String kOptimizelyBackendClientApiPath = "event";
    /**
     * Cap on the failed-state counter. It is itself a power of two, so once the counter is pinned
     * at 64 every backoff flush sends.
     */
    static final int maxExponentialBackoffs = 64;

    private final Optimizely optimizely;
    private final OptimizelyDataStore dataStore;

    /**
     * Starts at 0 and rises by one on each flushEventsWithExponentialBackoff call that finds
     * pending events, up to maxExponentialBackoffs.
     */
    private int exponentialBackoffCallsInFailedState;

    // Thread and Handler for creating session events
    private HandlerThread dispatchHandlerThread = new HandlerThread("Events Dispatch");
    private Handler dispatchHandler;
    /**
     * Serves both as the delay before a session event is stored after endSession and as the gap
     * within which a new startSession still counts as the same session: 30 * 1000 ms = 30 s.
     */
    private static long DEBOUNCE_THRESHOLD = 30 * 1000;

    /**
     * Wall-clock milliseconds. A start of 0 means no session was started, which storeSesionEvent
     * reports as an error only when no session goal exists.
     */
    private long sessionStartTimestamp = 0;
    private long sessionEndTimestamp = 0;

    /**
     * Posted by endSession and removed by startSession, so it runs on dispatchHandlerThread only
     * if no new session starts within DEBOUNCE_THRESHOLD.
     */
    private Runnable dispatchRunnable = new Runnable() {
        @Override
        public void run() {
            storeSesionEvent();
        }
    };

    public OptimizelyEventsManager(Optimizely optimizely, OptimizelyDataStore dataStore) {
        this.optimizely = optimizely;
        this.dataStore = dataStore;

        // The thread is started before getLooper, since a HandlerThread only provides its Looper
        // once it is running.
        dispatchHandlerThread.start();
        dispatchHandler = new Handler(dispatchHandlerThread.getLooper());

        // sessionEndTimestamp is still 0 here, so the debounce check passes and the first session
        // starts now.
        this.startSession();
    }

    /**
     * toString gives the wire string that goalsData compares with each goal's type.
     */
    public enum OptimizelyEventType {
        CustomEvent("CUSTOM_EVENT"),
        MobileTap("MOBILE_TAP"),
        MobileView("MOBILE_VIEW"),
        Revenue("REVENUE"),
        MobileSession("MOBILE_SESSION");
        private String value;
        OptimizelyEventType(String value) {
            this.value = value;
        }

        @Override public String toString() { return this.value; }
    }

    /**
     * Finds the goal of the given type that matches the description and belongs to an active experiment.
     * @param description Description of the goal event. Goals without an event match any description.
     * @return the matching goal, or null if there is none
     */
    private OptimizelyGoal goalsData(String description, OptimizelyEventType type) {
        HashMap<String, OptimizelyExperiment> allExperiments = optimizely.getOptimizelyData().getExperimentsById();

        List<OptimizelyGoal> goalsForProject = optimizely.getOptimizelyData().getGoals();
        if (goalsForProject != null) {
            for (OptimizelyGoal goal : goalsForProject) {
                // A goal with no event matches any description. A null description, as used by the
                // revenue and session lookups, therefore matches only such goals, because equals
                // never returns true for null.
                if(goal.getType().equals(type.toString()) && (goal.getEvent() == null || goal.getEvent().equals(description))) {
                    // Returns on the first experiment that exists and is active, so among several
                    // matching goals the earliest in the project list with an active experiment
                    // wins.
                    for (String experimentId : goal.getExperimentIds()) {
                        OptimizelyExperiment experiment = allExperiments.get(experimentId);
                        if (experiment != null) {
                            if(!experiment.getActive()) {
                                optimizely.verboseLog(OPTIMIZELY_EVENTS_MANAGER_COMPONENT, "Got %1$s goal for elementId %2$s and experiment %3$s but the experiment is not active.",
                                        type.toString(), description, experiment.getExperimentId() );
                            }else {
                                return goal;
                            }
                        } else {
                            optimizely.verboseLog(OPTIMIZELY_EVENTS_MANAGER_COMPONENT, "Received goal with non-existent experiment id %1$s", experimentId);
                        }
                    }
                }
            }

        }
        return null;
    }

    public boolean storeGoalDataForTouchEvent(String description) {
        if (Optimizely.getRunningMode() == Optimizely.OptimizelyRunningMode.NORMAL) {
            // Tap goals are keyed by the description plus a suffix, e.g. "button1" is looked up as
            // "button1#tap".
            OptimizelyGoal goal = goalsData(description + "#tap", OptimizelyEventType.MobileTap);

            if(goal != null) {
                OptimizelyEvent event = new OptimizelyEvent(this.optimizely, Long.toString(goal.getId()), goal.getEvent());
                optimizely.verboseLog(OPTIMIZELY_EVENTS_MANAGER_COMPONENT, "Touch event conversion with description: %1$s", goal.getEvent());
                return dataStore.storeEvent(event.getJSON());
            }
        }
        // False covers non-NORMAL mode and no matching goal; otherwise the store's own result is
        // returned.
        return false;
    }

    public boolean storeGoalDataForViewEvent(String description) {
        if (Optimizely.getRunningMode() == Optimizely.OptimizelyRunningMode.NORMAL) {
            OptimizelyGoal goal = goalsData(description + "#view", OptimizelyEventType.MobileView);
            if(goal != null){
                OptimizelyEvent event = new OptimizelyEvent(this.optimizely, Long.toString(goal.getId()), goal.getEvent());
                optimizely.verboseLog(OPTIMIZELY_EVENTS_MANAGER_COMPONENT, "View event conversion with description: %1$s", goal.getEvent());
                return dataStore.storeEvent(event.getJSON());
            }
        }
        return false;
    }

    public boolean storeGoalDataForCustomEvent(String description) {
        // Unlike tap and view, the description is used with no suffix, and both the non-NORMAL
        // case and the no-goal case are logged.
        OptimizelyGoal goal = goalsData(description, OptimizelyEventType.CustomEvent);
        if (Optimizely.getRunningMode() != Optimizely.OptimizelyRunningMode.NORMAL) {
            optimizely.verboseLog(OPTIMIZELY_EVENTS_MANAGER_COMPONENT, "Custom event triggered with description %1$s", description);
            return false;
        } else if(goal != null) {
            OptimizelyEvent event = new OptimizelyEvent(this.optimizely, Long.toString(goal.getId()), goal.getEvent());
            optimizely.verboseLog(OPTIMIZELY_EVENTS_MANAGER_COMPONENT, "Custom event conversion with description %1$s", description);
            return dataStore.storeEvent(event.getJSON());
        } else {
            optimizely.verboseLog(OPTIMIZELY_EVENTS_MANAGER_COMPONENT, "Invalid custom goal description: %1$s", description);
            return false;
        }
    }

    public boolean storeRevenueGoal(int amount) {
        if (Optimizely.getRunningMode() != Optimizely.OptimizelyRunningMode.NORMAL) {
            optimizely.verboseLog(OPTIMIZELY_EVENTS_MANAGER_COMPONENT, "Revenue goal triggered with revenue %1$d", amount);
            return false;
        } else {
            OptimizelyGoal goal = goalsData(null, OptimizelyEventType.Revenue);
            if(goal != null){
                // The event name sent is the fixed "REVENUE" string, not the goal's event, and the
                // amount is passed through as given.
                OptimizelyEvent event = new OptimizelyRevenueEvent(this.optimizely, Long.toString(goal.getId()),  OptimizelyEventType.Revenue.toString(), amount);
                optimizely.verboseLog(OPTIMIZELY_EVENTS_MANAGER_COMPONENT, "Revenue goal conversion with revenue %1$d", amount);
                return dataStore.storeEvent(event.getJSON());
            } else {
                optimizely.verboseLog(OPTIMIZELY_EVENTS_MANAGER_COMPONENT, "No revenue goal specified for the project");
                return false;
            }
        }
    }

    /**
     * Stores unconditionally, with no running-mode check and no goal lookup.
     */
    public boolean storeVisitorEventForExperiment(OptimizelyExperiment experiment) {
        OptimizelyVisitorEvent event = new OptimizelyVisitorEvent(this.optimizely, experiment);
        return dataStore.storeEvent(event.getJSON());
    }

    private void storeSesionEvent(){
        OptimizelyGoal goal = goalsData(null, OptimizelyEventType.MobileSession);
        if(goal != null){
            // Times are sent in whole seconds, e.g. start 1,000,000 ms and end 1,045,500 ms give
            // start 1000 and duration 45.
            OptimizelyEvent event = new OptimizelySessionEvent(this.optimizely, Long.toString(goal.getId()),  OptimizelyEventType.MobileSession.toString(), this.sessionStartTimestamp/1000, (this.sessionEndTimestamp - this.sessionStartTimestamp)/1000);
            optimizely.verboseLog(OPTIMIZELY_EVENTS_MANAGER_COMPONENT, "Session ended event");
            dataStore.storeEvent(event.getJSON());
        } else if( this.sessionStartTimestamp == 0 ){
            optimizely.errorInComponent(OPTIMIZELY_EVENTS_MANAGER_COMPONENT, "storeSessionEvent called without corresponding call to startSession()");

        } else {
            optimizely.verboseLog(OPTIMIZELY_EVENTS_MANAGER_COMPONENT, "No session event specified for the project");
        }
    }

    public void startSession(){
        if (Optimizely.getRunningMode() == Optimizely.OptimizelyRunningMode.NORMAL) {

            long currTime = System.currentTimeMillis();
            // If the last endSession was at most 30 s ago, the old start time is kept and the
            // pending session event is cancelled, merging both into one session. For example, an
            // end at 100,000 ms and a restart at 120,000 ms give a gap of 20,000, so the start is
            // kept.
            if(currTime - this.sessionEndTimestamp > DEBOUNCE_THRESHOLD) {
                this.sessionStartTimestamp = currTime;
            }
            this.dispatchHandler.removeCallbacks(this.dispatchRunnable);
        }
    }

    public void endSession(){
        if (Optimizely.getRunningMode() == Optimizely.OptimizelyRunningMode.NORMAL) {
            long currTime = System.currentTimeMillis();
            // Each call overwrites the end time and posts another delayed runnable. The session
            // event reads whatever end time is current when it runs.
            this.sessionEndTimestamp = currTime;
            this.dispatchHandler.postDelayed(this.dispatchRunnable, DEBOUNCE_THRESHOLD);
        }
    }

    /**
     * Sends every pending event regardless of the backoff counter and leaves that counter
     * unchanged.
     */
    public void flushEvents() {
        ArrayList<Pair<Integer, String>> events = dataStore.getPendingEvents();
        sendEventsToServer(events);
    }

    public void flushEventsWithExponentialBackoff() {
        ArrayList<Pair<Integer, String>> events = dataStore.getPendingEvents();
        // With nothing pending, the counter is left untouched.
        if (events.size() != 0) {
            // only send when the counter is zero or a power of two greater than one
            boolean canMakeRequest;
            // n & (n-1) is 0 only for 0 and powers of two. Tracing calls that find pending events:
            // sends happen on calls 1, 3, 5, 9, 17, 33 and 65, and on every call after that, since
            // the counter stays at 64.
            if (exponentialBackoffCallsInFailedState == 1 || (exponentialBackoffCallsInFailedState & (exponentialBackoffCallsInFailedState - 1)) != 0) {
                canMakeRequest = false;
            } else {
                canMakeRequest = true;
            }
            if (canMakeRequest) {
                sendEventsToServer(events);
            }
            // Raised whether or not a request was made.
            exponentialBackoffCallsInFailedState = Math.min(exponentialBackoffCallsInFailedState + 1, maxExponentialBackoffs);
        }
    }

    private void sendEventsToServer(ArrayList<Pair<Integer, String>> events) {
        // Each pending event gets its own AsyncTask, so N events issue N separate requests with no
        // set order between them.
        if (events.size() != 0) {
            optimizely.verboseLog(OPTIMIZELY_EVENTS_MANAGER_COMPONENT, "Sending %1$d events to server", events.size());

            for (Pair<Integer, String> eventToSend : events) {
                EventTask sendEvent = new EventTask(eventToSend.first, eventToSend.second);
                sendEvent.execute();
            }
        }
    }

    /**
     * Sends one stored event and deletes it by id, the store key from getPendingEvents, only on a
     * 2xx response.
     */
    private class EventTask extends AsyncTask<Void, Integer, Void> {
        int id;
        String json;

        public EventTask(int id, String json) {
            this.id = id;
            this.json = json;
        }

        protected Void doInBackground(Void... args) {
            HttpClient httpclient = null;
            Uri.Builder uriBuilder;
            try {
                httpclient = new DefaultHttpClient();
                uriBuilder = new Uri.Builder();
                uriBuilder.scheme(kOptimizelyBackendClientProtocol)
                        .authority(optimizely.getProjectId() + "." + kOptimizelyBackendClientApiHost)
                        .appendPath(kOptimizelyBackendClientApiPath);
                getNameValuePairsFromJson(json, uriBuilder);
                String getUrl = uriBuilder.build().toString();


                HttpGet httpGet = new HttpGet(getUrl);

                HttpResponse response = null;
                response = httpclient.execute(httpGet);
                int responseCode = response.getStatusLine().getStatusCode();
                if (responseCode >= 200 && responseCode < 300) {
                    // Only a success removes the event. Non-2xx responses and I/O errors leave it
                    // stored for a later flush.
                    dataStore.deleteEvent(id);
                } else {
                    optimizely.verboseLog(true, OPTIMIZELY_EVENTS_MANAGER_COMPONENT, "Error sending log to server. Got status code %1$d", responseCode);
                }
            } catch (ParseException e) {
                System.out.println(e);
            } catch (IOException e) {
                System.out.println(e);
            } finally {
                if (httpclient != null) {
                    // Runs on every path, so each task's client releases its connections.
                    httpclient.getConnectionManager().shutdown();
                }
            }
            return null;
        }
    }

    /**
     * Values go through JSONObject.getString, which turns non-string values into text. If parsing
     * or a lookup fails, parameters already appended stay in the builder and the request is still
     * sent with them.
     */
    private void getNameValuePairsFromJson(String jsonString, Uri.Builder builder) {
        try {
            JSONObject jsonOb = new JSONObject(jsonString);
            Iterator<String> keys = jsonOb.keys();
            while( keys.hasNext()) {
                String key = keys.next();
                builder.appendQueryParameter(key, jsonOb.getString(key));
            }

        } catch (JSONException e) {
            // Do nothing
        }
    }
}
