// Stand-in for the part of the A/B-testing SDK that the project does not carry: a goal event of the visitor, as the JSON whose keys the events manager sends.
package com.optimizely.LogAndEvent.Data;

import com.optimizely.Optimizely;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class OptimizelyEvent {
    protected final Map<String, Object> fields = new HashMap<String, Object>();

    protected OptimizelyEvent(Optimizely optimizely) {
        fields.put("userId", optimizely.instanceGetUserId());
        fields.put("time", System.currentTimeMillis() / 1000);
    }

    public OptimizelyEvent(Optimizely optimizely, String goalId, String description) {
        this(optimizely);
        fields.put("goalId", goalId);
        fields.put("description", description);
    }

    public String getJSON() {
        return new JSONObject(fields).toString();
    }
}
