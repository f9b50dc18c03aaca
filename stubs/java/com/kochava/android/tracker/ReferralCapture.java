// Stand-in for the legacy Kochava tracker's install-referrer receiver (not served): keeps the referrer.
package com.kochava.android.tracker;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ReferralCapture extends BroadcastReceiver {
    public static String referrer;

    @Override
    public void onReceive(Context context, Intent intent) {
        referrer = intent.getStringExtra("referrer");
    }
}
