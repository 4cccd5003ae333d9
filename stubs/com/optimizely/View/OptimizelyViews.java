// Stand-in for the part of the A/B-testing SDK that the project does not carry: follows the activity in the foreground.
package com.optimizely.View;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.optimizely.Network.OptimizelyScreenshot;
import com.optimizely.Optimizely;

public class OptimizelyViews {
    private final Application application;
    private Activity currentActivity;

    private final Application.ActivityLifecycleCallbacks callbacks = new Application.ActivityLifecycleCallbacks() {
        public void onActivityResumed(Activity activity) {
            currentActivity = activity;
        }

        public void onActivityPaused(Activity activity) {
            if (currentActivity == activity) {
                currentActivity = null;
            }
        }

        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        public void onActivityStarted(Activity activity) {
        }

        public void onActivityStopped(Activity activity) {
        }

        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        public void onActivityDestroyed(Activity activity) {
        }
    };

    public OptimizelyViews(Application application, Optimizely optimizely, GoalHandler goalHandler, OptimizelyScreenshot screenshot, ActiveChangesStack activeChanges) {
        this.application = application;
        application.registerActivityLifecycleCallbacks(callbacks);
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    public void stop() {
        application.unregisterActivityLifecycleCallbacks(callbacks);
        currentActivity = null;
    }
}
