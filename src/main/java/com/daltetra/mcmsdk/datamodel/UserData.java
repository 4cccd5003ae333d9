/*
 * Holds the last known network-provider position as two doubles. It is seeded from the provider's
 * cached location and then updated by location callbacks. The position does not change after
 * stopTrackingLocation.
 */
package com.daltetra.mcmsdk.datamodel;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.daltetra.mcmsdk.utils.Log;

/**
 * The user's position. The network provider is followed from creation until
 * stopTrackingLocation; latitude and longitude are 0 until a position is known.
 */
public class UserData implements LocationListener {

	private LocationManager mLocationManager;
	/**
	 * Both values default to 0.0, so a real position at 0,0 looks the same as an unknown one.
	 */
	private double mLatitude;
	private double mLongitude;

	public UserData(Context pContext) {
		mLocationManager = (LocationManager) pContext.getSystemService(Context.LOCATION_SERVICE);
		try {
			Location ultima = mLocationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
			if (ultima != null) {
				// Seeding from the cached fix gives callers a position before the first update
				// arrives.
				onLocationChanged(ultima);
			}
			// Updates come at most every 60000 ms or after 100 m of movement. They are delivered
			// on the main looper, so the constructing thread does not need a looper of its own.
			mLocationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 60000, 100, this, Looper.getMainLooper());
		} catch (Exception e) {
			// No provider or no location permission: the position stays unknown.
			Log.d("UserData", "sin localizacion: " + e);
		}
	}

	public double getLatitude() {
		return mLatitude;
	}

	public double getLongitude() {
		return mLongitude;
	}

	public void stopTrackingLocation() {
		try {
			// Failures are logged and swallowed, so calling this more than once does no harm.
			mLocationManager.removeUpdates(this);
		} catch (Exception e) {
			Log.d("UserData", "removeUpdates: " + e);
		}
	}

	@Override
	public void onLocationChanged(Location location) {
		mLatitude = location.getLatitude();
		mLongitude = location.getLongitude();
	}

	/**
	 * Status and provider changes are ignored; a disabled provider leaves the last position in
	 * place.
	 */
	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
	}

	@Override
	public void onProviderEnabled(String provider) {
	}

	@Override
	public void onProviderDisabled(String provider) {
	}
}
