// Stand-in for the part of the A/B-testing SDK that the project does not carry: the bucketing of visitors into variations (no experiments to bucket here).
package com.optimizely.Core;

import com.optimizely.Optimizely;

public class OptimizelyBucketing {
    public OptimizelyBucketing(Optimizely optimizely) {
    }
}
