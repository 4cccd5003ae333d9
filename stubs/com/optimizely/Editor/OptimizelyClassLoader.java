// Stand-in for the part of the A/B-testing SDK that the project does not carry: the loader of the app's static experiment fields for the editor (the app has none).
package com.optimizely.Editor;

import com.optimizely.Optimizely;

public class OptimizelyClassLoader {
    public OptimizelyClassLoader(Optimizely optimizely) {
    }

    public void loadStaticOptimizelyFields() {
    }
}
