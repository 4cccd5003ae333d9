package com.daltetra.mcmsdk.controllers;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.analytics.tracking.android.GoogleAnalytics;
import com.daltetra.mcmsdk.datamodel.AppData;
import com.daltetra.mcmsdk.datamodel.DeviceData;
import com.daltetra.mcmsdk.datamodel.GCMData;
import com.daltetra.mcmsdk.datamodel.NotificationMo2o;
import com.daltetra.mcmsdk.datamodel.SystemData;
import com.daltetra.mcmsdk.datamodel.UserData;
import com.daltetra.mcmsdk.io.RequestMCM;
import com.daltetra.nh.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.UUID;

/**
 * Entry point of the MCM SDK, one per application: what MCM knows of the application, device,
 * system and user, the lifecycle status, the requests to MCM (request traffic), the Google
 * Analytics views tracker, the exception controller and the push notifications received.
 * Its settings (app id, connections, proxy, GA id) come from res/values/mcm.xml.
 */
public class Tracker {

	public static final String TAG = Tracker.class.getSimpleName();

	private static Tracker sInstance;

	private Context mContext;
	private Date mStartDate;
	private String mAaid;
	private boolean mConnectionEnabled;
	private boolean mProxyActive;
	private String mActiveProxy;
	private AppData mApplication;
	private DeviceData mDevice;
	private SystemData mSystem;
	private UserData mUserData;
	private GCMData mGCMData;
	private ApplicationLifecycleController mApplicationLifecycle;
	private RequestMCM mRequestTraffic;
	private ExceptionController mExceptionController;
	private com.google.analytics.tracking.android.Tracker mTrackerGAViews;
	private ArrayList<NotificationMo2o> mNotifications = new ArrayList<NotificationMo2o>();
	private String mIdLastNotificationMo2o = "";

	/**
	 * The tracker of the given context's application, made on first use.
	 */
	public static synchronized Tracker getInstance(Context pContext) {
		Context app = pContext.getApplicationContext();
		if (sInstance == null || sInstance.mContext != app) {
			sInstance = new Tracker(app);
		}
		return sInstance;
	}

	private Tracker(Context pContext) {
		mContext = pContext;
		mConnectionEnabled = pContext.getResources().getBoolean(R.bool.mcm_connection_enabled);
		mProxyActive = pContext.getResources().getBoolean(R.bool.mcm_proxy_active);
		mActiveProxy = pContext.getString(R.string.mcm_proxy);
		// The advertising id of this install: made once, kept in the SDK's preferences.
		SharedPreferences prefs = pContext.getSharedPreferences("mo2o_config", Context.MODE_PRIVATE);
		mAaid = prefs.getString("aaid", null);
		if (mAaid == null) {
			mAaid = UUID.randomUUID().toString();
			prefs.edit().putString("aaid", mAaid).commit();
		}
		mApplication = new AppData(pContext, pContext.getString(R.string.mcm_app_id));
		mDevice = new DeviceData(pContext);
		mSystem = new SystemData();
		mUserData = new UserData(pContext);
		mGCMData = new GCMData();
		mApplicationLifecycle = new ApplicationLifecycleController(this);
		mRequestTraffic = new RequestMCM(pContext);
		mExceptionController = new ExceptionController(this, pContext);
		mTrackerGAViews = GoogleAnalytics.getInstance(pContext).getTracker(pContext.getString(R.string.mcm_ga_tracking_id));
	}

	public Date getmStartDate() {
		return mStartDate;
	}

	void setmStartDate(Date pStartDate) {
		mStartDate = pStartDate;
	}

	public String getAaid() {
		return mAaid;
	}

	public boolean isConnectionEnabled() {
		return mConnectionEnabled;
	}

	/**
	 * While disabled, requests are kept and go out with the first one made after enabling.
	 */
	public void setConnectionEnabled(boolean pEnabled) {
		mConnectionEnabled = pEnabled;
	}

	public boolean isProxyActive() {
		return mProxyActive;
	}

	/**
	 * Prefix put before every MCM URL while the proxy is active.
	 */
	public String getActiveProxy() {
		return mActiveProxy;
	}

	public AppData getmApplication() {
		return mApplication;
	}

	public DeviceData getmDevice() {
		return mDevice;
	}

	public SystemData getmSystem() {
		return mSystem;
	}

	public UserData getmUserData() {
		return mUserData;
	}

	public GCMData getmGCMData() {
		return mGCMData;
	}

	public ApplicationLifecycleController getmApplicationLifecycle() {
		return mApplicationLifecycle;
	}

	public RequestMCM getmRequestTraffic() {
		return mRequestTraffic;
	}

	public ExceptionController getmExceptionController() {
		return mExceptionController;
	}

	public com.google.analytics.tracking.android.Tracker getmTrackerGAViews() {
		return mTrackerGAViews;
	}

	public ArrayList<NotificationMo2o> getmNotifications() {
		return mNotifications;
	}

	/**
	 * Id of the last push notification received, empty before any (every tracking request
	 * sends it).
	 */
	public String getIdLastNotificationMo2o() {
		return mIdLastNotificationMo2o;
	}

	/**
	 * GCM gave this device its registration id: it is kept and the device registered in MCM.
	 */
	public void onRegistered(String pRegId) {
		mGCMData.setRegId(pRegId);
		mRequestTraffic.sendRequest(2, null);
	}

	/**
	 * A push notification arrived: it becomes the last one and its receipt is tracked.
	 */
	public void onNotificationReceived(NotificationMo2o pNotification) {
		mNotifications.add(pNotification);
		mIdLastNotificationMo2o = pNotification.getId();
		mRequestTraffic.sendRequest(3, null);
	}
}
