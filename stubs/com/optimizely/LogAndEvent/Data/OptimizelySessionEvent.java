// Stand-in for the part of the A/B-testing SDK that the project does not carry: a session goal event, start and duration in seconds.
package com.optimizely.LogAndEvent.Data;

import com.optimizely.Optimizely;

public class OptimizelySessionEvent extends OptimizelyEvent {
    public OptimizelySessionEvent(Optimizely optimizely, String goalId, String description, long sessionStart, long sessionDuration) {
        super(optimizely, goalId, description);
        fields.put("sessionStart", sessionStart);
        fields.put("sessionDuration", sessionDuration);
    }
}
