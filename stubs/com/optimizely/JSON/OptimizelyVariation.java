// Stand-in for the part of the A/B-testing SDK that the project does not carry: a variation of an experiment.
package com.optimizely.JSON;

public class OptimizelyVariation {
    private final String variationId;

    public OptimizelyVariation(String variationId) {
        this.variationId = variationId;
    }

    public String getVariationId() {
        return variationId;
    }
}
