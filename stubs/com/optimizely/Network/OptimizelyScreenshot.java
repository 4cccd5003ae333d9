// Stand-in for the part of the A/B-testing SDK that the project does not carry: the screenshots sent to the editor.
package com.optimizely.Network;

import com.optimizely.Optimizely;

public class OptimizelyScreenshot {
    public OptimizelyScreenshot(Optimizely optimizely) {
    }
}
