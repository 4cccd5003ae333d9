// Stand-in for the part of the A/B-testing SDK that the project does not carry: the visit of a visitor to an experiment's active variation.
package com.optimizely.LogAndEvent.Data;

import com.optimizely.JSON.OptimizelyExperiment;
import com.optimizely.Optimizely;

public class OptimizelyVisitorEvent extends OptimizelyEvent {
    public OptimizelyVisitorEvent(Optimizely optimizely, OptimizelyExperiment experiment) {
        super(optimizely);
        fields.put("experimentId", experiment.getExperimentId());
        fields.put("variationId", experiment.getActiveVariation().getVariationId());
    }
}
