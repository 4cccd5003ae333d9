/*
 * Wraps the platform location service so callers can read the latest position. The constructor
 * chooses a provider from fine-accuracy criteria and registers a MyLocationListener at once. That
 * listener keeps the last latitude and longitude, which callers read through its getters.
 * liberarServicio stops the updates.
 */
package com.daltetra.nh.util;

import android.content.Context;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

public class MyLocationManager{

	private LocationManager mLocationManager;
	private MyLocationListener mLocationListener;
	private String mBestProvider;

	/**
	 * The constructor does all the setup; passing false to getBestProvider lets it pick a provider
	 * that is currently disabled.
	 */
	public MyLocationManager(Context ctx){
		// inicializo el locationmanager
		mLocationManager=(LocationManager)ctx.getSystemService(Context.LOCATION_SERVICE);
		mLocationListener= new MyLocationListener();
		mBestProvider = mLocationManager.getBestProvider(createFineCriteria(), false);
		iniciarListener();
	}


	public void iniciarListener(){
		// A minimum time and distance of 0 request every update the provider emits, until
		// liberarServicio removes the listener.
		mLocationManager.requestLocationUpdates(mBestProvider, 0,  0, mLocationListener);
	}


	/**
	 * Metodo que crea criteria aproximado
	 */
	public Criteria createCoarseCriteria() {
		Criteria c = new Criteria();
		c.setAccuracy(Criteria.ACCURACY_COARSE);
		c.setAltitudeRequired(false);
		c.setBearingRequired(false);
		c.setSpeedRequired(false);
		c.setCostAllowed(true);
		c.setPowerRequirement(Criteria.POWER_LOW);
		return c;
	}
	
	
	/**
	 * Metodo que crea criteria accurado
	 */
	public Criteria createFineCriteria() {
		Criteria c = new Criteria();
		c.setAccuracy(Criteria.ACCURACY_FINE);
		c.setAltitudeRequired(false);
		c.setBearingRequired(false);
		c.setSpeedRequired(false);
		c.setCostAllowed(false);
		c.setPowerRequirement(Criteria.POWER_HIGH);
		return c;
	}

     
	public void liberarServicio(){
		mLocationManager.removeUpdates(mLocationListener);
	}

	
	
	
	public static class MyLocationListener implements LocationListener{

		/**
		 * Both start at 0.0 and are overwritten by each fix without synchronization.
		 */
		private double latitud, longitud;

		
		@Override
		public void onLocationChanged(Location loc) {
			latitud= loc.getLatitude();
			longitud= loc.getLongitude();
			String text = "My current location is: " + "Latitud = "
					+ loc.getLatitude() +"Longitud = " + loc.getLongitude();
			Log.e(text);

		}


		@Override
		public void onProviderDisabled(String provider) {
			Log.e("provider disabled: " + provider);
		}


		@Override
		public void onProviderEnabled(String provider) {
			Log.e("provider enabled: " + provider);
		}


		@Override
		public void onStatusChanged(String provider, int status, Bundle extras) {
			Log.e("provider status changed: " + provider);
		}		

		public double getLatitude(){
			return latitud;
		}

		public double getLongitude(){
			return longitud;
		}
		
		
		/**
		 * True only when both coordinates are non-zero; before the first fix both are 0.0, so it
		 * returns false.
		 */
		public boolean hayPosicion(){
			return (latitud!=0 && longitud!=0);
		}

	}
	
	

	
	/* Convenience Methods */

	public LocationManager getmLocationManager() {
		return mLocationManager;
	}


	public String getmBestProvider() {
		return mBestProvider;
	}


	public MyLocationListener getmLocationListener() {
		return mLocationListener;
	}
	

	public MyLocationListener getLocationListener() {
		return mLocationListener;
	}
	
}
