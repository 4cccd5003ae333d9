// Stand-in for the part of the A/B-testing SDK that the project does not carry: the preview of variations sent by the editor; with no editor there is no preview data to load.
package com.optimizely.Preview;

import com.optimizely.Optimizely;

public class OptimizelyPreview {
    public OptimizelyPreview(Optimizely optimizely) {
    }

    public boolean loadPreviewData() {
        return false;
    }
}
