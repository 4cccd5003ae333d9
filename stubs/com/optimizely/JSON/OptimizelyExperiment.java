// Stand-in for the part of the A/B-testing SDK that the project does not carry: an experiment of the data file.
package com.optimizely.JSON;

public class OptimizelyExperiment {
    private final String experimentId;
    private final boolean active;
    private final OptimizelyVariation activeVariation;

    public OptimizelyExperiment(String experimentId, boolean active, OptimizelyVariation activeVariation) {
        this.experimentId = experimentId;
        this.active = active;
        this.activeVariation = activeVariation;
    }

    public String getExperimentId() {
        return experimentId;
    }

    public boolean getActive() {
        return active;
    }

    public OptimizelyVariation getActiveVariation() {
        return activeVariation;
    }
}
