/*
 * Records SDK health metrics as small JSON rows in the OptimizelyDataStore and uploads all pending
 * rows together as one HTTP POST. trackEventWithMetric stores {"metric": name}, adding "timer" for
 * timed metrics. On flush the rows are split into a meters array and a timers object, and device
 * and project tags are attached. A 2xx reply clears the time-series store and then, on the main
 * thread, resets the backoff counter, so the next backoff flush sends at once.
 */
package com.optimizely.LogAndEvent;

import android.content.Context;
import android.net.ParseException;
import android.os.AsyncTask;
import android.util.Pair;

import com.optimizely.Build;
import com.optimizely.Core.OptimizelyUtils;
import com.optimizely.Optimizely;

import java.io.IOException;
import java.util.ArrayList;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OptimizelyTimeSeriesEventsManager {

    private static final String OPTIMIZELY_TSE_MANAGER_COMPONENT = "OptimizelyTimeSeriesEventsManager";
    static final String ProtocolkOptimizelyEventTrackingClientProtocol = "http://";
    static final String kOptimizelyEventTrackingClientApiHost = "mobileevents.optimizely.com:80";
    static final String kOptimizelyEventTrackingClientApiPath = "/";
    static final int maxExponentialBackoffs = 64;

    private final Optimizely optimizely;
    private final OptimizelyDataStore dataStore;
    private final String logEndpoint;
    /**
     * Uses the same power-of-two gating as the goal events manager, but is reset to 0 after a
     * successful upload.
     */
    private int exponentialBackoffCallsInFailedState;

    /**
     * toString is the name written into the stored "metric" field and sent to the server.
     */
    public enum OptimizelyTimeSeriesMetric {
        StartFailed("StartTimedOut"),
        StartSuccess("StartSuccess"),
        VisitorEvent("VisitorEvent"),
        ExperimentActivated("ExperimentActivated"),
        WaitForDataFile("WaitForDataFile"),
        ErrorOccurred("ErrorOccurred"),
        LockConflict("ExperimentLockConflict");

        private String value;
        OptimizelyTimeSeriesMetric(String value) {
            this.value = value;
        }

        @Override public String toString() { return this.value; }
    }

    public OptimizelyTimeSeriesEventsManager(Optimizely optimizely, OptimizelyDataStore dataStore) {
        this.optimizely = optimizely;
        this.dataStore = dataStore;
        this.logEndpoint = ProtocolkOptimizelyEventTrackingClientProtocol + kOptimizelyEventTrackingClientApiHost + kOptimizelyEventTrackingClientApiPath;
        this.exponentialBackoffCallsInFailedState = 0;
    }

    /**
     * If building the JSON fails, the error is printed and the metric is not stored.
     */
    public void trackEventWithMetric(OptimizelyTimeSeriesMetric metric) {
        JSONObject tmpJSON = new JSONObject();
        try {
            tmpJSON.put("metric", metric.toString());
            this.dataStore.storeTimeSeriesEvent(tmpJSON.toString());
        }catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * timerValue is stored as given, in whatever unit the caller measured.
     */
    public void trackEventWithMetric(OptimizelyTimeSeriesMetric metric, long timerValue) {
        JSONObject tmpJSON = new JSONObject();
        try {
            tmpJSON.put("metric", metric.toString());
            tmpJSON.put("timer", timerValue);
            this.dataStore.storeTimeSeriesEvent(tmpJSON.toString());
        }catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilt for every upload from the current Context. If a put fails, the keys added before it
     * are still returned.
     */
    private JSONObject getTagData() {
        Context currentContext = this.optimizely.getCurrentContext();
        JSONObject tags = new JSONObject();
        try {
            tags.put("sdk_version", Build.sdkVersion());
            tags.put("is_appstore", OptimizelyUtils.isAppStoreApp(currentContext));
            tags.put("bundle_identifier", OptimizelyUtils.applicationName(currentContext));
            tags.put("android_version", OptimizelyUtils.androidVersion(currentContext));
            tags.put("project_id", this.optimizely.getProjectId());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return tags;
    }

    public void flushEventsWithExponentialBackoff() {
        ArrayList<Pair<Integer, String>> events = this.dataStore.getPendingTimeSeriesEvents();
        if (events.size() != 0) {
            // only send when the counter is zero or a power of two greater than one
            boolean canMakeRequest;
            // Calls that find pending rows send at counter values 0, 2, 4, 8 and up to 64. With
            // repeated failures the sends fall on calls 1, 3, 5, 9, 17, 33 and 65, then on every
            // call.
            if (exponentialBackoffCallsInFailedState == 1 || (exponentialBackoffCallsInFailedState & (exponentialBackoffCallsInFailedState - 1)) != 0) {
                canMakeRequest = false;
            } else {
                canMakeRequest = true;
            }
            if (canMakeRequest) {
                sendTimeSeriesEventsToServer(events);
            }
            // Raised whether or not a request was made; only onPostExecute lowers it.
            exponentialBackoffCallsInFailedState = Math.min(exponentialBackoffCallsInFailedState + 1, maxExponentialBackoffs);
        }
    }

    /**
     * Bypasses the backoff check, but a success still resets the counter.
     */
    public void flushEvents() {
        ArrayList<Pair<Integer, String>> events = this.dataStore.getPendingTimeSeriesEvents();
        sendTimeSeriesEventsToServer(events);
    }

    private void sendTimeSeriesEventsToServer(ArrayList<Pair<Integer,String>> events) {
        if (events.size() != 0) {
            JSONArray meters = new JSONArray();
            JSONObject timers = new JSONObject();
            for (Pair<Integer, String>eventToSend : events) {
                String json = eventToSend.second;
                try {
                    JSONObject jsonOb = new JSONObject(json);
                    // Timed rows go into timers keyed by metric, so a repeated timed metric keeps
                    // only its last value. Counted rows are appended to meters with duplicates
                    // kept, e.g. two StartSuccess rows give ["StartSuccess","StartSuccess"].
                    if(jsonOb.has("timer")) {
                        timers.put(jsonOb.getString("metric"), jsonOb.getLong("timer"));
                    } else {
                        meters.put(jsonOb.getString("metric"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            TimeSeriesEventTask sendLog = new TimeSeriesEventTask(meters, timers);
            sendLog.execute();
        }
    }

    private class TimeSeriesEventTask extends AsyncTask<Void, Integer, Void> {
        String json;
        boolean sent;

        /**
         * Builds the body {"param1":{"meters":[...],"timers":{...},"tags":{...}}}, serialized once
         * here on the caller's thread, including the getTagData lookups.
         */
        public TimeSeriesEventTask(JSONArray meters, JSONObject timers) {
            JSONObject messageBody = new JSONObject();
            JSONObject param1 = new JSONObject();
            try {
                param1.put("meters", meters);
                param1.put("timers", timers);
                param1.put("tags", getTagData());
                messageBody.put("param1", param1);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            this.json = messageBody.toString();
        }

        protected Void doInBackground(Void... args) {
            HttpClient httpclient = null;
            try {
                httpclient = new DefaultHttpClient();

                HttpPost post = new HttpPost(logEndpoint);
                post.setEntity(new StringEntity(this.json));
                HttpResponse response = httpclient.execute(post);
                int responseCode = response.getStatusLine().getStatusCode();
                if (responseCode >= 200 && responseCode < 300) {
                    // Deletes every stored time-series row, not only those in this batch, and
                    // marks the task as sent for onPostExecute.
                    dataStore.deleteAllTimeSeriesEvents();
                    sent = true;
                } else {
                    optimizely.verboseLog(true, OPTIMIZELY_TSE_MANAGER_COMPONENT, "Error sending log to server. Got status code %1$d", responseCode);
                }
            } catch (ParseException e) {
                optimizely.verboseLog(true, OPTIMIZELY_TSE_MANAGER_COMPONENT, "Error parsing server response; %1$s", e.getLocalizedMessage());
            } catch (IOException e) {
                optimizely.verboseLog(true, OPTIMIZELY_TSE_MANAGER_COMPONENT, "Error reading server response; %1$s", e.getLocalizedMessage());
            } finally {
                if (httpclient != null) {
                    httpclient.getConnectionManager().shutdown();
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // Runs on the main thread after doInBackground. A failed send leaves the counter
            // raised.
            if (sent) {
                exponentialBackoffCallsInFailedState = 0;
            }
        }
    }
}
