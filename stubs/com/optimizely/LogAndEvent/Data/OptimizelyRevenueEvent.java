// Stand-in for the part of the A/B-testing SDK that the project does not carry: a revenue goal event, the amount in cents.
package com.optimizely.LogAndEvent.Data;

import com.optimizely.Optimizely;

public class OptimizelyRevenueEvent extends OptimizelyEvent {
    public OptimizelyRevenueEvent(Optimizely optimizely, String goalId, String description, int revenue) {
        super(optimizely, goalId, description);
        fields.put("revenue", revenue);
    }
}
