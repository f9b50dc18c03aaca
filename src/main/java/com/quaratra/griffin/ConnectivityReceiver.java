/*
 * Passes every broadcast it receives, whatever the action, to
 * PlatformUtils.onConnectivityStatusChanged without reading the intent.
 */
package com.quaratra.griffin;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ConnectivityReceiver extends BroadcastReceiver {  
    
    public void onReceive(Context context, Intent intent) {
        PlatformUtils.onConnectivityStatusChanged();
    }  
}
