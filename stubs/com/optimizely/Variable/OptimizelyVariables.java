// Stand-in for the part of the A/B-testing SDK that the project does not carry: keeps the live variables made and sends them to the editor.
package com.optimizely.Variable;

import android.graphics.Point;
import android.graphics.Rect;

import com.optimizely.Optimizely;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class OptimizelyVariables {
    private final Optimizely optimizely;
    private final Map<String, LiveVariable<?>> variables = new LinkedHashMap<String, LiveVariable<?>>();

    public OptimizelyVariables(Optimizely optimizely) {
        this.optimizely = optimizely;
    }

    private synchronized <T> LiveVariable<T> variable(String key, T defaultValue) {
        LiveVariable<T> variable = new LiveVariable<T>(key, defaultValue);
        variables.put(key, variable);
        return variable;
    }

    public LiveVariable<String> stringVariable(String key, String defaultValue) {
        return variable(key, defaultValue);
    }

    public LiveVariable<Boolean> booleanVariable(String key, Boolean defaultValue) {
        return variable(key, defaultValue);
    }

    public LiveVariable<Integer> integerVariable(String key, int defaultValue) {
        return variable(key, defaultValue);
    }

    public LiveVariable<Float> floatVariable(String key, float defaultValue) {
        return variable(key, defaultValue);
    }

    public LiveVariable<Integer> colorVariable(String key, int defaultValue) {
        return variable(key, defaultValue);
    }

    public LiveVariable<Point> pointVariable(String key, Point defaultValue) {
        return variable(key, defaultValue);
    }

    public LiveVariable<Rect> rectVariable(String key, Rect defaultValue) {
        return variable(key, defaultValue);
    }

    public synchronized void sendAllVariablesToEditor() {
        for (LiveVariable<?> variable : variables.values()) {
            Map<String, Object> message = new HashMap<String, Object>();
            message.put("action", "registerVariable");
            message.put("key", variable.key);
            message.put("defaultValue", variable.defaultValue);
            optimizely.sendMap(message);
        }
    }
}
