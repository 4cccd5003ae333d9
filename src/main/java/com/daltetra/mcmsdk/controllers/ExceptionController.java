package com.daltetra.mcmsdk.controllers;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Reports uncaught exceptions to MCM (exception request) and starts the given activity again.
 */
public class ExceptionController {

	/**
	 * The handler that was in place before the first one set here; it still runs after ours.
	 */
	private static Thread.UncaughtExceptionHandler sAnterior;

	private Tracker mTracker;
	private Context mContext;

	ExceptionController(Tracker pTracker, Context pContext) {
		mTracker = pTracker;
		mContext = pContext;
	}

	public void setDefaultUncaughtExceptionHandler(final Class<?> pActividad) {
		if (sAnterior == null) {
			sAnterior = Thread.getDefaultUncaughtExceptionHandler();
		}
		Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
			@Override
			public void uncaughtException(Thread thread, Throwable ex) {
				try {
					StringWriter traza = new StringWriter();
					ex.printStackTrace(new PrintWriter(traza));
					mTracker.getmRequestTraffic().sendRequest(1, traza.toString());
					// The activity opens again a second later, in a new process if this one ends.
					Intent reinicio = new Intent(mContext, pActividad);
					reinicio.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
					PendingIntent pi = PendingIntent.getActivity(mContext, 0, reinicio, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
					AlarmManager am = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
					am.set(AlarmManager.RTC, System.currentTimeMillis() + 1000, pi);
				} catch (Throwable t) {
					t.printStackTrace();
				}
				if (sAnterior != null) {
					sAnterior.uncaughtException(thread, ex);
				} else {
					ex.printStackTrace();
				}
			}
		});
	}
}
