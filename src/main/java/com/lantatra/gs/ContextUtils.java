/*
 * Wraps a single Android Context as a singleton that serves app properties and device identifiers
 * to the rest of the extension. The manifest meta-data bundle is read once, in the constructor,
 * and the property getters trim its values, fall back to defaults or throw through Extension.fail.
 * Device ids come from ANDROID_ID, a SHA-1 of Build.SERIAL joined with that id, and a UUID kept by
 * DeviceUuidHolder. The advertising id is filled in by preloadAdvertisingId on a background
 * thread, and until that lookup finishes getAdvertisingId returns "" and isAdvertisingIdEnabled
 * returns false. The push token is read from the "GCMInfo" preferences that PushMessagesHandler
 * writes.
 */
package com.lantatra.gs;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings.Secure;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import com.lantatra.providermanager.DeviceUuidHolder;

import java.lang.reflect.Method;

import com.lantatra.tools.Sha1Util;

public class ContextUtils {
	
	// ====================================================================== // 
    // inner classes
    // ====================================================================== //
    
    public static interface AdvertisingIdListener {
    	
        /**
         * Called on the lookup thread after the lookup ends, whether it succeeded or failed;
         * results are then read through getAdvertisingId and isAdvertisingIdEnabled.
         */
        public void onFinished();
    }
    
	
	// ====================================================================== // 
    // Fields
    // ====================================================================== //

    private static ContextUtils instance;
	private final Context context;
	/**
	 * Manifest meta-data, captured once; later changes to the bundle returned by getProperties are
	 * seen by every getter.
	 */
	private final Bundle properties;
    private Class<?> mainActivityClass;
    
    private DeviceUuidHolder judiManager = new DeviceUuidHolder();
    /**
     * Defaults hold until preloadAdvertisingId overwrites them, so early readers get "" and a
     * disabled flag.
     */
    private String advertisingId = "";
    private boolean	advertisingIdDisabled = true;
	
	
	// ====================================================================== // 
    // Constructor & Init
    // ====================================================================== //
    
    public static ContextUtils get(Context context, Class<?> js) {
		// Only the first call's context and class are used; arguments of later calls are ignored.
		if(instance == null) {
			instance = new ContextUtils(context, js);
		}
		
		return instance;
	}
	
	private ContextUtils(Context context, Class<?> js) {
		this.context = context;
		// Reading fails with a RuntimeException if the package cannot be found, so the first get
		// call throws too.
		properties = readProperties();	
		mainActivityClass = js;
	}
	

	// ====================================================================== // 
    // Public Methods
    // ====================================================================== //
	
	public String getAdvertisingId() {
		return advertisingId;
	}

	public String getAppID() {
		return getRequiredProperty("SGNAppID");
	}
    
	public String getApplicationName() {
        final ApplicationInfo applicationInfo = context.getApplicationInfo();
        return context.getString(applicationInfo.labelRes);
    }
    
	public boolean getBooleanProperty(String key) {
		// Bundle.getBoolean yields false when the key is absent or not a boolean.
		return properties.getBoolean(key);
	}
	
    public String getDeviceId() {
    	String id = getLegacyDeviceId();
    	
    	if(Build.SERIAL != null) {
    		try {
    			// The legacy id is the salt: serial "XYZ" and id "abc" hash "XYZabc"; if hashing
    			// throws, the unhashed ANDROID_ID is returned.
    			id = Sha1Util.sha1(Build.SERIAL + id);
    		} catch (Exception e) {
    			Extension.warn("Can't encrypt SHA1 value");
    		}
    	}
    	
        return id;
    }
    
    public String getDeviceToken() {
    	SharedPreferences preferences = context.getSharedPreferences("GCMInfo", 0);
    	// Null until PushMessagesHandler.register has stored a token.
    	return preferences.getString("id", null);
    }
	
	public int getDrawable(String key, String defaultName) {
		final String name = getProperty(key, defaultName);
		// getIdentifier returns 0 when no drawable has that name.
		return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
	}
	
	public String getInstallVersion() {
        final PackageManager packageManager = context.getPackageManager();
        final String packageName = context.getPackageName();
        try {
        	return packageManager.getPackageInfo(packageName, 0).versionName;
        }
        catch (NameNotFoundException e) {
        	return null;
        }
	}
	
	public String getJudi() {
		return this.judiManager.getOrCreateUuid(context);
	}

	public Intent getLaunchIntent() {
		return new Intent(context, mainActivityClass);
	}
	
	public String getLegacyDeviceId () {
		return Secure.getString(context.getContentResolver(), Secure.ANDROID_ID);
	}
	
	public Bundle getProperties() {
		return properties;
	}
	
	public String getProperty(String key) {
		Object value = properties.get(key);
		// Any stored type is turned into text and then trimmed, so integer 42 gives "42" and " x "
		// gives "x"; a blank value becomes "" rather than null.
		return (value == null)? null : String.valueOf(value).trim();
	}
	
	public String getProperty(String key, String defaultValue) {
		String value = getProperty(key);
		// The default is used only for an absent key, not for an empty value.
		return (value != null)? value : defaultValue;
	}
	
	public String getRequiredProperty(String key) {
		String value = getProperty(key);
		if(value == null) {
			// fail always throws, so this branch never returns a value.
			return Extension.fail("Missing property %s", key);
		}else {
			return value;
		}
	}
	
	public boolean isAdvertisingIdEnabled() {
		// The field holds isLimitAdTrackingEnabled, so enabled means ad tracking is not limited.
		return !advertisingIdDisabled;
	}	
	    
	public void preloadAdvertisingId(final AdvertisingIdListener listener) {   
		// Retrieves the advertising id on a background thread through reflection,
		// then notifies the listener whether or not it succeeded.
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // getAdvertisingIdInfo is static, so it is invoked with a null receiver.
                    Object advertisingIdInfo = AdvertisingIdClient.class
                    		.getDeclaredMethod("getAdvertisingIdInfo", Context.class)
                    		.invoke(null, context);
                    if(advertisingIdInfo != null) {
                    	Method m = advertisingIdInfo.getClass().getDeclaredMethod("getId");
                    	
                    	advertisingId = (String) m.invoke(advertisingIdInfo);
                		Method isAdvertisingIdDisabledMethod = advertisingIdInfo
                				.getClass()
                				.getDeclaredMethod("isLimitAdTrackingEnabled");
                		advertisingIdDisabled = (boolean) 
                				isAdvertisingIdDisabledMethod.invoke(advertisingIdInfo);	
                		
                		Extension.debug("advertisingId: %s", advertisingId);
                		Extension.debug("advertisingIdDisabled: %b", advertisingIdDisabled);
                    }
                    
                } catch(final IllegalArgumentException e) {
                	Extension.warn("Illegal Argument Exception. Cannot retrive Advertising Id. %s", e);
                } catch(final Throwable e){
                	Extension.warn("Cannot retrive Advertising Id. %s", e);
                }
                
                // Outside the try, so the listener fires in every case, on this background thread
                // rather than the UI thread.
                listener.onFinished();
            }
        });

        t.start();
	}
	
	
	// ====================================================================== // 
    // Private Methods
    // ====================================================================== //

	private Bundle readProperties() {
    	PackageManager pm = context.getPackageManager();
    	String packageName = context.getPackageName();
    	   	
    	try {
    		// 128 is the GET_META_DATA flag; without it metaData is not filled in.
    		return pm.getApplicationInfo(packageName, 128).metaData;
		} 
    	catch (NameNotFoundException e){
			return Extension.fail(e, "Error reading properties");
		}
    }

}
