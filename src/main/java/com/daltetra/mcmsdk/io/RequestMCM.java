/*
 * Builds query-string URLs from the shared Tracker singleton's device, application and lifecycle
 * data and sends them to metrics, exception, push-registration and configuration endpoints.
 * sendRequest picks a URL builder by request type. Tracking-style URLs are queued in a
 * RequestCache and drained by a background thread in sendHttpTracker, while the configuration URL
 * is fetched on the calling thread by getHttpResponse and its body returned. Each builder
 * refreshes mTracker, which the sending methods and getAdditionalDeviceInfoJson then read, so a
 * builder must run before them. Without a network connection nothing is built or sent.
 */
package com.daltetra.mcmsdk.io;

import android.content.Context;
import android.content.SharedPreferences;

import com.daltetra.mcmsdk.controllers.ApplicationLifecycleController;
import com.daltetra.mcmsdk.controllers.Tracker;
import com.daltetra.mcmsdk.datamodel.eventtracking.TrackingEvent;
import com.daltetra.mcmsdk.utils.Log;
import com.daltetra.mcmsdk.utils.RequestCache;
import com.daltetra.mcmsdk.utils.Utils;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import org.apache.http.HttpResponse;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * @className: RequestMCM
 * @description: Make the requests to Internet.
 * 
 */
public class RequestMCM {
	
	private Context mContext;
	private Tracker mTracker;
	/**
	 * Queue of URLs waiting to be sent, kept for the life of this instance, so URLs left behind
	 * when sending is disabled or a drain stops early go out with a later tracking request.
	 */
	private RequestCache mRequestCache;

    public static final String TAG = RequestMCM.class.getSimpleName();
	
	/**
	 * URL of the current request; getHttpResponse reads it and may prepend the proxy to it.
	 */
	private String mUrl;

	/**
	 * Constructor
	 * @param mContext
	 */
	public RequestMCM( Context mContext) {
		this.mContext = mContext;
		mRequestCache = new RequestCache();
	}

	/**
	 * Perform a request call to internet
	 * @param typeRequest Type request: 0: TrackRequest, 1: ExceptionRequest
	 * @return
	 */
	public String sendRequest(int typeRequest, String exceptionRequest) {
		// Stays empty for every type but 4, and whenever there is no connection; type 4 yields
		// null if its fetch fails.
		String sResponse = "";
		
		if (Utils.hasNetworkConnection(mContext)){
			// Types 0 and 5 are handled the same way; any unknown type does nothing and returns
			// the empty string.
			switch (typeRequest) {
				case 0:
					mUrl = composeMO2OURL(exceptionRequest, true);
					mRequestCache.add(mUrl);
					sendHttpTracker();
					break;
					
				case 1:
					Log.d("DEBUG", "Sending Exception..." );
					mUrl = composeExceptionURL(exceptionRequest);
					mRequestCache.add(mUrl);
					sendHttpTracker();
					break;
					
				case 2:
					mUrl = composeGCMRegisterURL();
					mRequestCache.add(mUrl);
					sendHttpTracker();
					break;
					
				case 3:
					mUrl = composeGCMReceiveURL();
					mRequestCache.add(mUrl);
					sendHttpTracker();
					break;
					
				case 4:
					mUrl = composeADVConfigURL();
					// Only this type is not queued: it waits for the server's answer on the
					// calling thread.
					sResponse = getHttpResponse();
					break;
					
				case 5:
					mUrl = composeMO2OURL(exceptionRequest, true);
					mRequestCache.add(mUrl);
					sendHttpTracker();
					break;
					
				default:
					break;
			}
		}
		
		return sResponse;
	}
	


	/**
	 * Composes the normal URL for tracking
	 */
	private String composeMO2OURL(String json, boolean sendParams) {
		mTracker = Tracker.getInstance(mContext);
		long runningSecs = 0;
		if (mTracker.getmStartDate()!=null){
			long now = System.currentTimeMillis();
			// Whole seconds since the tracker's start date, by integer division: a start 90,500 ms
			// ago gives 90; with no start date the value stays 0.
			runningSecs = (now-mTracker.getmStartDate().getTime())/1000;
		}

		String mo2oStatisticsURL = "https://mobilemetrics.sdkvendor.example/app/?";
		StringBuilder url = new StringBuilder();
		url.append(mo2oStatisticsURL);
		boolean isStart = mTracker.getmApplicationLifecycle().getmApplicationStatus().toString().equals(ApplicationLifecycleController.Status.start.toString());
		boolean isCustomEvent = mTracker.getmApplicationLifecycle().getmApplicationStatus().toString().equals(ApplicationLifecycleController.Status.custom.toString());
		boolean isFirstRun = false;

		try {
			url.append("id="+ URLEncoder.encode(mTracker.getmApplication().getmAppId(), "UTF-8"));
			url.append("&aaid="+URLEncoder.encode(mTracker.getAaid(), "UTF-8"));
			url.append("&udid="+URLEncoder.encode(mTracker.getmDevice().getmDeviceUDID(), "UTF-8"));
			url.append("&device="+URLEncoder.encode(mTracker.getmDevice().getmDeviceManufacturer(), "UTF-8"));
			url.append("&version="+URLEncoder.encode(mTracker.getmSystem().getmOSVersion(), "UTF-8"));
			url.append("&model="+URLEncoder.encode(mTracker.getmDevice().getmDeviceModel(), "UTF-8"));
			url.append("&runningSecs="+runningSecs);
			url.append("&appVersion="+URLEncoder.encode(mTracker.getmApplication().getmAppVersion(), "UTF-8"));
			url.append("&SDKVersion="+URLEncoder.encode("4.1.2", "UTF-8"));
			url.append("&language="+URLEncoder.encode(mTracker.getmApplication().getmLanguageCode(), "UTF-8"));
			String status = mTracker.getmApplicationLifecycle().getmApplicationStatus().toString();
			// For a custom event, the "name" from the caller's JSON replaces the lifecycle status;
			// a blank name keeps the status, and a missing name or unparsable JSON is logged and
			// ignored.
			if (isCustomEvent && json!=null){
				try {
					JSONObject mainObject = new JSONObject(json);
					String customEventName = (String) mainObject.get("name");
					if (customEventName!=null && customEventName.trim().length()>0){
						status = customEventName;
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			url.append("&status="+URLEncoder.encode(status,"UTF-8"));

			//Is Start
			// Additional info regarding the device
			JSONObject jsonAdditionalInfo = getAdditionalDeviceInfoJson();

			// On start, the caller's JSON is replaced: the first run sends isFirstRun plus device
			// info and stores false under "isFirstRun", so later starts send device info only.
			if (isStart){
				try {
					SharedPreferences prefs = mContext.getSharedPreferences("mo2o_config",Context.MODE_PRIVATE);
					isFirstRun = prefs.getBoolean("isFirstRun", true);

					if (isFirstRun){
						url.append("&isFirstRun="+URLEncoder.encode("1", "UTF-8"));
						JSONObject jsonIsFirstRun = new JSONObject();
						jsonIsFirstRun.put("isFirstRun", 1);
						JSONObject mergedJSON = Utils.mergeJSONs(jsonIsFirstRun,jsonAdditionalInfo);
						
						json = mergedJSON.toString();
						SharedPreferences.Editor editor = prefs.edit();
						editor.putBoolean("isFirstRun", false);
						// commit writes the flag synchronously, before the URL is even queued.
						editor.commit();
					}else{
						json = jsonAdditionalInfo.toString();
					}
				} catch (JSONException e) {
					e.printStackTrace();

				}
			}
			
			// When no JSON remains, as for a non-start call given null, the json parameter is left
			// out.
			if (json!=null){
				try {
                    JSONObject jsonParam = new JSONObject(json);

					jsonParam = Utils.mergeJSONs(jsonParam,jsonAdditionalInfo);

					json = jsonParam.toString();

					// Every caller in this class passes true, so the tracker parameters and the
					// stored install referrer are merged into what is sent.
					if (sendParams) {
						SharedPreferences prefs = mContext.getSharedPreferences("mo2o_config",Context.MODE_PRIVATE);
						String installReferrerFromPreferences = prefs.getString("install_referrer","");

                        JSONObject jsonToSend = Utils.createJsonParams(mTracker,runningSecs,status,isFirstRun,installReferrerFromPreferences);
						
						JSONObject finalJSONSent = Utils.mergeJSONs(jsonParam,jsonToSend);
						
						url.append("&json="+ URLEncoder.encode(finalJSONSent.toString(),"UTF-8"));
					}else{
						url.append("&json="+ URLEncoder.encode(json,"UTF-8"));
					}
				} catch (JSONException e) {
					// JSON that does not parse is sent as given, only URL-encoded.
					url.append("&json="+ URLEncoder.encode(json,"UTF-8"));
				}			
			}	
			url.append("&notificationId="+URLEncoder.encode(mTracker.getIdLastNotificationMo2o(),"UTF-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			// An encoding failure yields an empty string instead of a partial URL.
			return "";
		}
		return url.toString();
	}



	private String composeExceptionURL(String exceptionRequest) {
		String url = "";
		try {
			mTracker = Tracker.getInstance( mContext );
			// Any failure here leaves the URL empty.
			url = "https://api3.sdkvendor.example/apps/exceptions/?e=" + URLEncoder.encode(exceptionRequest,"UTF-8");
		} catch (Exception e) {
			Log.d(TAG,"error conectando con el servidor");
		}
		return url;
	}

	private String composeGCMRegisterURL(){
		String url = "";
		try {
			mTracker = Tracker.getInstance( mContext );
			url = "https://api3.sdkvendor.example/appPushNotifications/register-device.php?udid="+URLEncoder.encode(mTracker.getmDevice().getmDeviceUDID(), "UTF-8")+"&aaid="+URLEncoder.encode(mTracker.getAaid(), "UTF-8")+"&token="+URLEncoder.encode(mTracker.getmGCMData().getRegId(), "UTF-8")+
					"&appId="+mTracker.getmApplication().getmAppId()+"&language="+mTracker.getmApplication().getmLanguageCode()+"&brand="+URLEncoder.encode(mTracker.getmDevice().getmDeviceBrand(), "UTF-8")+
					"&model="+URLEncoder.encode(mTracker.getmDevice().getmDeviceModel(), "UTF-8")+"&deviceOS="+URLEncoder.encode(mTracker.getmSystem().getmOSPlatform(), "UTF-8")+
					"&deviceOSVersion="+URLEncoder.encode(mTracker.getmSystem().getmOSKernel(), "UTF-8")+"&appVersion="+URLEncoder.encode(mTracker.getmApplication().getmAppVersion(), "UTF-8")+
					"&latitude="+mTracker.getmUserData().getLatitude()+"&longitude="+mTracker.getmUserData().getLongitude()+"&isTablet="+Utils.isTablet(mContext)+"&country="+mTracker.getmApplication().getmContryCode()+
					"&SDKVersion="+URLEncoder.encode("4.1.2", "UTF-8");

			Log.d("URL DE REGISTRO GCM: "+url);
			// Location tracking stops once the coordinates have been written into the URL.
			mTracker.getmUserData().stopTrackingLocation();
		} catch (Exception e)  {
			Log.d(TAG,"error conectando con el servidor");
			e.printStackTrace();
			url = "";
		}
		return url;
	}
	
	private String composeGCMReceiveURL(){
		String url = "";
		mTracker = Tracker.getInstance( mContext );
		// Changes the shared lifecycle status so that composeMO2OURL reports it; it is not
		// restored afterwards, so later readers see this status.
		mTracker.getmApplicationLifecycle().setmApplicationStatus(ApplicationLifecycleController.Status.notifReceived);
		JSONObject jsonInfo = new JSONObject();
		// An empty object, so the json parameter carries only device info and the tracker
		// parameters.
		url = composeMO2OURL(jsonInfo.toString(), true);
		return url;
	}

	/**
	 * Get the Config ADV
	 * @return
	 */
	private String composeADVConfigURL() {
		mTracker = Tracker.getInstance( mContext );
		String url = "https://api3.sdkvendor.example/apps/config/?id="+mTracker.getmApplication().getmAppId()+"&language="+
				mTracker.getmApplication().getmLanguageCode()+"&format=1";

		Log.d(TAG,"URL Config ADV "+url);

		return url;
	}

	/**
	 * Sends data to the metrics server for tracking.
	 */
	private void sendHttpTracker() {
		// When the connection is disabled, the queued URLs stay in the cache until a later call
		// finds it enabled.
		if (mTracker.isConnectionEnabled()){
			new Thread( new Runnable() {
				@Override
				public void run() {
					try {
						// Holding the cache lock lets threads from overlapping calls drain one at
						// a time; each pass takes the oldest URL at index 0.
						synchronized( mRequestCache ) {
							while( mRequestCache.size() > 0 ) {
								String stringUrl = mRequestCache.get( 0 );
								// Each URL leaves the cache before it is opened, so a request that
								// fails is not retried.
								mRequestCache.remove( stringUrl );
								URL url;
								// The proxy value is placed directly in front of the full URL,
								// with no separator added.
								if ( mTracker.isProxyActive() && mTracker.getActiveProxy()!=null ){
									Log.i( Tracker.TAG, "VIA PROXY: " + mTracker.getActiveProxy() + stringUrl );
									url = new URL(mTracker.getActiveProxy() + stringUrl );
								}else {
									Log.i( Tracker.TAG, "URL: " + stringUrl );
									url = new URL(stringUrl);
								}
								HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
								urlConnection.setRequestMethod("GET");
								urlConnection.setDoOutput(false);
								try {
									// Asking for the response code sends the request; the body is
									// never read, only the code is logged.
									Log.d( "Response " + stringUrl + " - " + urlConnection.getResponseCode() );
								} finally {
									urlConnection.disconnect();
								}
							}
						}
					} catch (Exception e) {
						// An exception ends this drain; URLs not yet taken stay queued for the
						// next one.
						e.printStackTrace();
					}
				}
			}).start();
		}
	}

	/**
	 * Gets the http response from the server and returns the response to other method
	 * @return: HTTP response JSON From Server.
	 */
	private String getHttpResponse() {
		try {
			StringBuilder respuesta = new StringBuilder();

            // With the connection disabled, no request is made and an empty string is returned.
            if (mTracker.isConnectionEnabled()){

				if ( mTracker.isProxyActive() && mTracker.getActiveProxy()!=null ){
					// The proxy prefix is written into mUrl itself, so the error log below shows
					// the prefixed URL.
					mUrl = mTracker.getActiveProxy() + mUrl;
					Log.i( Tracker.TAG, "VIA PROXY: " + mUrl );
				}else {
					Log.i( Tracker.TAG, "URL: " + mUrl );
				}

				ConnectionClient cc = new ConnectionClient();
                HttpResponse response = cc.getInputStreamFromURLByGet( mContext, mUrl, null );
                BufferedReader reader = new BufferedReader( new InputStreamReader(response.getEntity().getContent()), 16384 );
                try {
                    String line = null;
                    while ((line = reader.readLine()) != null){
                        // Line breaks become single spaces, with one trailing: a body of "{" and
                        // "}" on two lines becomes "{ } ".
                        respuesta.append(line+" ");
                    }
                } finally {
                    reader.close();
                }
            }
            return respuesta.toString();
	    }
	    catch (Exception e){
	    	Log.e(e.toString()+": "+mUrl);
	    	e.printStackTrace();
	        // Null here, unlike the empty string for a disabled connection, marks a failed fetch.
	        return null;
	    }
	}

	/**
	 * Collects network codes, Wi-Fi state as 1 or 0, and screen size in pixels from mTracker,
	 * which must already be set; if a step throws, the object is returned with only the values put
	 * before it.
	 */
	private JSONObject getAdditionalDeviceInfoJson(){
		JSONObject jsonAdditionalInfo = new JSONObject();
		try {
			jsonAdditionalInfo.put(TrackingEvent.MNC_VALUE, mTracker.getmDevice().getmMNC());
			jsonAdditionalInfo.put(TrackingEvent.MCC_VALUE, mTracker.getmDevice().getmMCC());
			jsonAdditionalInfo.put(TrackingEvent.WIFI_VALUE, mTracker.getmDevice().ismWifiConnected()?1:0);
			jsonAdditionalInfo.put(TrackingEvent.PIXEL_WIDTH_VALUE, mTracker.getmDevice().getmPixelWidth());
			jsonAdditionalInfo.put(TrackingEvent.PIXEL_HEIGHT_VALUE, mTracker.getmDevice().getmPixelHeight());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return jsonAdditionalInfo;
	}
	
}
