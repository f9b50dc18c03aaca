/*
 * Connects the host Activity to native code. createInstance stores the activity and its class in
 * static fields and starts the advertising-id lookup. When that lookup ends, "DEVICE_INFO_READY"
 * is dispatched to the native side. getDeviceInfo then collects platform, device, advertising and
 * push identifiers into a DeviceInfo through the ContextUtils singleton. Calls made before that
 * event get the empty advertising defaults.
 */
package com.lantatra.gs;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.media.AudioManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;

public class SGNMobile {
	
	// ====================================================================== // 
    // Attributes
    // ====================================================================== //
    
    public static int REQUEST_CODE_SHARE = 10001;
    
    public static int NATIVE_SHARE_RESULT_COMPLETED = 1;
    public static int NATIVE_SHARE_RESULT_NOT_COMPLETED = 0;
    public static int NATIVE_SHARE_RESULT_UNKNOWN = -1;
    
    private boolean _isActive = true;
    private String appID;
    private String deviceId;
    private String appVersion;
    private long sessionStartTime;
    private long sessionEndTime;
    private String lastShareProvider;
    
    private AudioManager audioManager;
    private AlertDialog nativePopup;
    private boolean manualNotifRegistration;
	
	public static Activity activity;
	public static Class<?> activityClass;
	public static SGNMobile activeInstance;
	
    /**
     * Implemented natively; initContext's listener calls it from the background lookup thread.
     */
    static private native void dispatchPlatformEvent(String result);

    
	// ====================================================================== // 
    // Constructor & Init
    // ====================================================================== //

    public static SGNMobile createInstance(Activity activity, Class<?> jsClass) {
		activeInstance = new SGNMobile(activity, jsClass);
        // Starts the lookup right away so device info is ready as soon as possible.
        activeInstance.initContext();
        return activeInstance;
    }
	
	public SGNMobile(Activity nativeActivity, Class<?> jsClass  ) {
		// Static, so constructing another instance replaces the activity and class that every
		// instance uses.
		SGNMobile.activity = nativeActivity;
		SGNMobile.activityClass = jsClass;
		activeInstance = this;
    }
	
	
	// ====================================================================== // 
    // Public Methods
    // ====================================================================== //

	public Activity getActivity() {
		return activity;
	}
	
	public Class<?> getActivityClass() {
		return activityClass;
	}
	
	public DeviceInfo getDeviceInfo() {
		DeviceInfo devInfo = new DeviceInfo();
                
        // Platform and version
        devInfo.os = "android";
		// No separator is added, so release "13" gives "android13".
		devInfo.osVersion = "android" + Build.VERSION.RELEASE;
        
        // App information
        devInfo.packageName = activity.getPackageName();
        
        // Device Information
        devInfo.androidId = getUtils().getLegacyDeviceId();
        // deviceId is the hashed form, while androidId holds the raw ANDROID_ID.
        devInfo.deviceId = getUtils().getDeviceId();
        
        devInfo.deviceFamily = "android";
        devInfo.deviceModel = Build.MODEL;
        
        // Network
        devInfo.macAddress = getMacAddress();
        
        // Miscellaneous
        devInfo.idfa = getUtils().getAdvertisingId();
        // Still "" and false until the listener has fired.
        devInfo.idfaIsEnabled = getUtils().isAdvertisingIdEnabled();
        devInfo.judi = getUtils().getJudi();
        
        // Notifications
        String deviceToken = getUtils().getDeviceToken();
        // deviceToken stays null when no token has been stored.
        if(deviceToken != null) {
        	devInfo.deviceToken = deviceToken;
        }
        
        return devInfo;
	}
	
	public ContextUtils getUtils() {
		// The singleton keeps the first activity it was given, even if the static activity changes
		// later.
		return ContextUtils.get(getActivity(), getActivityClass());
	}
	
	public void initContext() {
		// Signals the native side once the advertising id lookup has finished
		ContextUtils.AdvertisingIdListener listener = new ContextUtils.AdvertisingIdListener() {
                @Override
                public void onFinished() {
                    Extension.debug("AdvertisingIdListener.onFinished");
					// Runs on the lookup thread, not the UI thread.
					dispatchPlatformEvent("DEVICE_INFO_READY");
                }
        };
		
        getUtils().preloadAdvertisingId(listener);
	}
	
	public boolean isActive() {
		return this._isActive;
	}
	
	public void updateRemoteNotificationToken(String token) {
		// The token is persisted so that getDeviceInfo can return it later.
		PushMessagesHandler.register(getActivity(), token);
	}
	
	
	// ====================================================================== //
    // Private Methods
    // ====================================================================== //
	
	private String getMacAddress() {
    	// Uses the application context for the Wi-Fi service rather than the activity.
    	WifiManager manager = (WifiManager) this.getActivity().getApplicationContext()
				.getSystemService(Context.WIFI_SERVICE);
    	WifiInfo info = manager.getConnectionInfo();
    	return info.getMacAddress();
	}
}
