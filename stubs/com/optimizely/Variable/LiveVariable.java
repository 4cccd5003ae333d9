// Stand-in for the part of the A/B-testing SDK that the project does not carry: a live variable, kept with its default value.
package com.optimizely.Variable;

public class LiveVariable<T> {
    final String key;
    final T defaultValue;

    LiveVariable(String key, T defaultValue) {
        this.key = key;
        this.defaultValue = defaultValue;
    }
}
