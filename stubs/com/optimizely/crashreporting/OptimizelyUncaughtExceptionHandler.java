// Stand-in for the part of the A/B-testing SDK that the project does not carry: logs an uncaught exception to the SDK, then hands it on to the handler that was there before.
package com.optimizely.crashreporting;

import com.optimizely.Optimizely;

public class OptimizelyUncaughtExceptionHandler implements Thread.UncaughtExceptionHandler {
    private final Optimizely optimizely;
    private final Thread.UncaughtExceptionHandler previous;

    private OptimizelyUncaughtExceptionHandler(Optimizely optimizely, Thread.UncaughtExceptionHandler previous) {
        this.optimizely = optimizely;
        this.previous = previous;
    }

    public static void start(Optimizely optimizely) {
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        if (!(current instanceof OptimizelyUncaughtExceptionHandler)) {
            Thread.setDefaultUncaughtExceptionHandler(new OptimizelyUncaughtExceptionHandler(optimizely, current));
        }
    }

    public void uncaughtException(Thread thread, Throwable ex) {
        optimizely.errorInComponent("OptimizelyUncaughtExceptionHandler", "Uncaught exception %s", ex);
        if (previous != null) {
            previous.uncaughtException(thread, ex);
        }
    }
}
