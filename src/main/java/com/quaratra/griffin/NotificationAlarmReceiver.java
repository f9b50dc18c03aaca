package com.quaratra.griffin;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.belbeza.notifications.customization.CustomizationParams;

public class NotificationAlarmReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(final Context context, final Intent intent) {
    	// Extract all information needed to post our notification.
    	try {
    		Bundle bundle = intent.getExtras();
        	// The "activity" extra must name an Activity subclass. A missing extra, an unknown
        	// class or a non-Activity class throws here, and nothing is posted.
        	final Class<? extends Activity> realActivity = Class.forName(bundle.getString("activity")).asSubclass(Activity.class);
        	final Bundle extras = bundle;
        
        	// goAsync keeps the broadcast alive while the notification is posted on a background thread.
        	final BroadcastReceiver.PendingResult pendingResult = goAsync();
        	Thread thread = new Thread(new Runnable() {
	            @Override
	        	public void run() {
	            	CustomizationParams customizationParams = CustomizationParams.fromBundle(extras);
	            	// Notify through notification manager.
	            	PlatformUtils.showNotification(context, extras, realActivity, customizationParams);
	            	
                	// The broadcast stays pending until finish is called, so it must run after the
                	// notification has been posted.
                	pendingResult.finish();
	            }
        	});
        	thread.start();
    	} catch (Exception e) {
    		// There isn't anywhere to go from here.
    	}
    }
}
