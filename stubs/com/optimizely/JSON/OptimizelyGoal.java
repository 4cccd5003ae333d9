// Stand-in for the part of the A/B-testing SDK that the project does not carry: a goal of the data file.
package com.optimizely.JSON;

import java.util.List;

public class OptimizelyGoal {
    private final long id;
    private final String type;
    private final String event;
    private final List<String> experimentIds;

    public OptimizelyGoal(long id, String type, String event, List<String> experimentIds) {
        this.id = id;
        this.type = type;
        this.event = event;
        this.experimentIds = experimentIds;
    }

    public long getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getEvent() {
        return event;
    }

    public List<String> getExperimentIds() {
        return experimentIds;
    }
}
