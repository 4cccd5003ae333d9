package com.daltetra.mcmsdk.controllers;

import java.util.Date;

/**
 * State of the application for MCM, kept current by the tracking activities and fragments: the
 * status sent with each tracking request and the screen on show. The first activity started
 * reports start (foreground when coming back), the last one stopped reports background.
 */
public class ApplicationLifecycleController {

	public enum Status {
		start, foreground, background, custom, notifReceived
	}

	private Tracker mTracker;
	private Status mApplicationStatus = Status.start;
	private String mCurrentView = "";
	private int mActividadesIniciadas;
	private boolean mIniciada;

	ApplicationLifecycleController(Tracker pTracker) {
		mTracker = pTracker;
	}

	public Status getmApplicationStatus() {
		return mApplicationStatus;
	}

	public void setmApplicationStatus(Status pStatus) {
		mApplicationStatus = pStatus;
	}

	public String getmCurrentView() {
		return mCurrentView;
	}

	/**
	 * A screen (activity or fragment) came to the front.
	 */
	public void viewResumed(Object pView) {
		mCurrentView = pView.getClass().getSimpleName();
	}

	public void activityStarted() {
		if (mActividadesIniciadas++ == 0) {
			mApplicationStatus = mIniciada ? Status.foreground : Status.start;
			mIniciada = true;
			// The running seconds of later requests count from here.
			mTracker.setmStartDate(new Date());
			mTracker.getmRequestTraffic().sendRequest(0, null);
		}
	}

	public void activityStopped() {
		if (mActividadesIniciadas > 0 && --mActividadesIniciadas == 0) {
			mApplicationStatus = Status.background;
			mTracker.getmRequestTraffic().sendRequest(0, null);
		}
	}
}
