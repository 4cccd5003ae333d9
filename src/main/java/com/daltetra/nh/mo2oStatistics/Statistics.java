/*
 * Reports app lifecycle and notification events to a statistics server as GET query strings.
 * initStatistics fills the static device and app fields first; each event method then starts a new
 * thread that builds its URL from those fields, opens a connection, forces the request with
 * getResponseMessage and disconnects. Start, foreground and notification events reset the shared
 * start date, and the next lifecycle URL reports whole seconds since that date. Errors inside the
 * threads are only printed.
 */
package com.daltetra.nh.mo2oStatistics;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

import com.daltetra.nh.R;
import com.daltetra.nh.util.Log;
import com.daltetra.nh.util.Util;

import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Date;

public class Statistics {
	
	private static String androidID;
	private static String device;
	private static String version;
	private static String model;
	/**
	 * Volatile because worker threads write it and later URL builds, possibly on other threads,
	 * read it.
	 */
	private static volatile Date startDate; 
	private static String appId;
	private final static String APP_START = "start";
	private final static String APP_BACKGROUND = "background";
	private final static String APP_FOREGROUND = "foreground";
	private final static String NOTIFICATION_STATUS = "notifReceived";
	private static String appVersion;
	private final static String SERVER_URL = "http://stats.example/app/?";
	
	private static void setStartDate(Date startDate){
		Statistics.startDate = startDate;
	}
	
	public static void initStatistics (String android_id, String _device, String _version, String _model, String _appId, String _appVersion){
		androidID = android_id;
		device = _device;
		version = _version;
		model = _model;
		appVersion = _appVersion;
		appId = _appId;		
	}
	
	/**
	 * If the package lookup fails, appVersion keeps its previous value (null on a first call), and
	 * encoding that null later throws inside the worker thread, where it is caught and printed.
	 */
	public static void initStatistics (Context context){
		androidID = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		device = Build.MANUFACTURER;
		version = Build.VERSION.RELEASE;
		model = Build.MODEL;
		
		try{
			appVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0 ).versionName;
		}catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		
		// A boolean resource picks which API key string becomes the id parameter.
		if(context.getResources().getBoolean(R.bool.isSamsung))
			appId = context.getString(R.string.mo2o_api_samsung_key);
		else
			appId = context.getString(R.string.mo2o_api_key);
	}
	
	public static void startApplication(){
		
		new Thread (new Runnable(){
			@Override
			public void run() {
				
				setStartDate(new Date());
				
				try{
					URL url = new URL(formURLWithStatus(APP_START));
					HttpURLConnection c = (HttpURLConnection) url.openConnection();
					// openConnection does not contact the server; asking for the response message
					// sends the request.
					c.getResponseMessage();
					Log.v("statistics", "start: "+url);
					c.disconnect();
				}catch(Exception e){
					e.printStackTrace();
				}
			}
		}).start();
		// Logged on the calling thread right away, before the request has finished.
		Log.v("statistics", "start");
	}
	
	public static void backgroundApplication (){
		// Leaves the start date alone, so runningSecs here measures the time since the last start
		// or foreground event.
		new Thread (new Runnable(){
			@Override
			public void run() {

				try{
					URL url = new URL(formURLWithStatus(APP_BACKGROUND));
					HttpURLConnection c = (HttpURLConnection) url.openConnection();
					c.getResponseMessage();					
					Log.v("statistics", "background: "+url);
					c.disconnect();
				}catch(Exception e){
					e.printStackTrace();
				}
			}
		}).start();
	}
	
	public static void foregroundApplication (){
		new Thread (new Runnable(){
			@Override
			public void run() {
				
				setStartDate(new Date());
				
				try{
					URL url = new URL(formURLWithStatus(APP_FOREGROUND));
					HttpURLConnection c = (HttpURLConnection) url.openConnection();
					c.getResponseMessage();					
					Log.v("statistics", "foreground: "+url);
					c.disconnect();
				}catch(Exception e){
					e.printStackTrace();
				}
			}
		}).start();
	}
	
	private static String formURLWithStatus (String status){
		
    StringBuilder url = new StringBuilder();
    // Whole seconds since the last start date, truncated. For example, 90,500 ms gives 90. This
    // is 0 if setStartDate has not run yet.
    Date start = startDate;
    // The volatile field is read once into start so the null check and the subtraction use the
    // same date even if a worker thread resets it in between.
    long runningSecs = start == null ? 0 : ((System.currentTimeMillis() - start.getTime()) / 1000);
    
    url.append(SERVER_URL);
    
    try{
	    // Every Java platform must support UTF-8, so the catch is not expected to run; if it did,
	    // the URL would hold only the parameters appended so far. A null value makes
	    // URLEncoder.encode throw NullPointerException, which escapes this catch.
	    url.append("id="+URLEncoder.encode(appId,"UTF-8"));
	    url.append("&udid="+URLEncoder.encode(androidID,"UTF-8"));
	    url.append("&device="+URLEncoder.encode(device,"UTF-8"));
      url.append("&version="+URLEncoder.encode(version,"UTF-8"));
      url.append("&model="+URLEncoder.encode(model,"UTF-8"));
	    url.append("&status="+URLEncoder.encode(status,"UTF-8"));
	   	url.append("&runningSecs="+ runningSecs);
	   	url.append("&appVersion="+URLEncoder.encode(appVersion,"UTF-8"));
			// The last parameter carries androidID passed through Util.sha1.
			url.append("&MS_SHA_UDID="+URLEncoder.encode(Util.sha1(androidID),"UTF-8"));
    }catch (UnsupportedEncodingException e) {
    	e.printStackTrace();
    }
    
    System.out.println("STATISTICS URL: " + url.toString());
    return url.toString();
	}
	
/*
* Tracking notificaciones
* 
* */
public static void trackNotification(final String trackingId, final String notificationId){
		new Thread (new Runnable(){
			@Override
			public void run() {				
				// The start date is reset here too, though the notification URL always reports
				// runningSecs=0.
				setStartDate(new Date());
				
				try{
					URL url = new URL(formNotifTrackingURL(trackingId, notificationId));
					HttpURLConnection c = (HttpURLConnection) url.openConnection();
					Log.i("Tracking notifications: "+url.toString());
					c.getResponseMessage();
					c.disconnect();
				}catch(Exception e){
					e.printStackTrace();
				}
				
			}
		}).start();
	
}

	/**
	 * Same base parameters as formURLWithStatus but with a fixed status, runningSecs of 0 and no
	 * hashed id; trackingId and notificationId are appended only when non-null, so a link without
	 * them still yields a usable URL.
	 */
	protected static String formNotifTrackingURL(final String trackingId, final String notificationId){
		Log.e("trackNotification");
		StringBuilder urlString = new StringBuilder();
		urlString.append(SERVER_URL);	
		
		try{
			
			urlString.append("id="+URLEncoder.encode(appId,"UTF-8"));
			urlString.append("&udid="+URLEncoder.encode(androidID,"UTF-8"));
			urlString.append("&device="+URLEncoder.encode(device,"UTF-8"));
			urlString.append("&version="+URLEncoder.encode(version,"UTF-8"));
			urlString.append("&model="+URLEncoder.encode(model,"UTF-8"));
			urlString.append("&status="+URLEncoder.encode(NOTIFICATION_STATUS,"UTF-8"));
			urlString.append("&runningSecs=0");
			urlString.append("&appVersion="+URLEncoder.encode(appVersion,"UTF-8"));
			
			if(trackingId != null)
				urlString.append("&trackingId="+URLEncoder.encode(trackingId,"UTF-8"));			
			
			if(notificationId != null)
				urlString.append("&notificationId="+URLEncoder.encode(notificationId,"UTF-8"));

		}catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}		
	
		return urlString.toString();
	}
}
