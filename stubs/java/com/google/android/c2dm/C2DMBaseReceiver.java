// Stand-in for the legacy C2DM client library's service base (com.google.android.c2dm), never
// published to a registry. C2DM and GCM share one intent protocol, so it dispatches like the GCM
// stand-in, and it releases the wake lock that C2DMBroadcastReceiver takes for each broadcast.
package com.google.android.c2dm;

import android.content.Intent;
import android.os.PowerManager;

import com.google.android.gcm.GCMBaseIntentService;

public abstract class C2DMBaseReceiver extends GCMBaseIntentService {
    public static PowerManager.WakeLock a;

    public C2DMBaseReceiver(String senderId) {
        super(senderId);
    }

    @Override
    protected final void onHandleIntent(Intent intent) {
        try {
            super.onHandleIntent(intent);
        } finally {
            if (a != null && a.isHeld()) {
                a.release();
            }
        }
    }
}
