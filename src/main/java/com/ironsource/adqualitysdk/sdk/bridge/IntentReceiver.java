/*
 * A BroadcastReceiver that ignores the context and passes only the received intent to
 * ReceiverUtils.handleIntent.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Forwards every received intent to the SDK.
 */
public final class IntentReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        ReceiverUtils.handleIntent(intent);
    }
}
