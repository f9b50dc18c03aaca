/*
 * Routes GCM broadcasts to HPGCMIntentService by returning its class name to the base receiver.
 */
package com.quaratra.potter;

import android.content.Context;

import com.google.android.gcm.GCMBroadcastReceiver;

public class HPGCMBroadcastReceiver extends GCMBroadcastReceiver {
    @Override
    protected final String getGCMIntentServiceClassName(Context context)
    {
        return HPGCMIntentService.class.getName();
    }
}
