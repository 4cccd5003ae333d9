/*
 * Process-wide state shared by the statistics activities: how many are between onStart and onStop,
 * and whether the first onStart has yet to send the start event; plain statics without
 * synchronization.
 */
package com.daltetra.nh.mo2oStatistics;

public class Statics {
	
	private static int numActivities = 0;
	private static boolean starting = true;
	
	public static int getNumActivities() {
		return numActivities;
	}
	public static void setNumActivities(int numActivities) {
		Statics.numActivities = numActivities;
	}
	public static boolean isStarting() {
		return starting;
	}
	public static void setStarting(boolean starting) {
		Statics.starting = starting;
	}

}
