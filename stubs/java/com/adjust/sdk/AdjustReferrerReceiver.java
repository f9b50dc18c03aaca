// Stand-in for com.adjust.sdk.AdjustReferrerReceiver of the Adjust Android SDK 4.x (not served):
// keeps the install referrer of the broadcast.
package com.adjust.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class AdjustReferrerReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Adjust.referrer = intent.getStringExtra("referrer");
    }
}
