/*
 * Turns a push broadcast carrying JSON in the com.parse.Data extra into a notification through
 * PushReceiverCallbacks. The JSON alert text is copied into the intent as the payload extra before
 * the callback. The icon and app name are resolved by resource name in the app's package.
 */
package com.quaratra.potter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;

import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;
import com.quaratra.griffin.PushReceiverCallbacks;

import org.json.JSONException;
import org.json.JSONObject;

public class ParseReceiver extends BroadcastReceiver {
    /**
     * A JSONException ends the broadcast with no notification. That happens for malformed data or
     * a payload without an "alert" key. It is caught below and logged.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            String action = getIntentAction(intent);
            String channel = getIntentExtras(intent).getString("com.parse.Channel");
            // Text that isn't a JSON object throws JSONException here, which lands in the catch
            // below.
            JSONObject json = new JSONObject(getIntentExtras(intent).getString("com.parse.Data"));

            StringBuilder sb = new StringBuilder();
            sb.append("received action ").append(action);
            sb.append(" on channel ").append(channel);
            sb.append(" with extras:");
            //Shall we notify?
            if (null != json.getString("alert")) {
                String PACKAGE_NAME = context.getPackageName();
                Resources resources = context.getResources();
                // The callback receives the alert through this payload extra on the same intent.
                intent.putExtra("payload", json.getString("alert"));
                // Uses the drawable named icon, while the GCM service looks up ic_stat_notify.
                PushReceiverCallbacks.onMessage(context, intent, resources.getIdentifier("icon", "drawable", PACKAGE_NAME), resources.getIdentifier("app_name", "string", PACKAGE_NAME), HPGameActivity.class);
            }
        } catch (JSONException e) {
            Log.w("ParseReceiver", "JSONException: " + e.getMessage(), e);
        }
    }

    /**
     * A null intent yields the object DexBridge generates for the String descriptor rather than
     * calling getAction.
     */
    public static String getIntentAction(Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Intent;->getAction()Ljava/lang/String;");
        if (intent == null) {
            return (String) DexBridge.generateEmptyObject("Ljava/lang/String;");
        }
        return intent.getAction();
    }

    /**
     * A null intent yields the object DexBridge generates for the Bundle descriptor rather than
     * calling getExtras.
     */
    public static Bundle getIntentExtras(Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Intent;->getExtras()Landroid/os/Bundle;");
        if (intent == null) {
            return (Bundle) DexBridge.generateEmptyObject("Landroid/os/Bundle;");
        }
        return intent.getExtras();
    }
}
