// Stand-in for the Parse SDK's push service (com.parse.PushService). The served parse-android
// build lacks the members the receivers call, and hosted Parse push is shut down, so no connection
// is kept: a GCM message that carries Parse data is handed on to the app as a Parse push broadcast.
package com.parse;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

public class PushService extends Service {
    public static final String ACTION_PUSH_RECEIVE = "com.parse.push.intent.RECEIVE";

    public static void a(Context context, Intent intent) {
        if (!"com.google.android.c2dm.intent.RECEIVE".equals(intent.getAction())) {
            a(context);
        } else if (intent.getStringExtra("data") != null) {
            context.sendBroadcast(new Intent(ACTION_PUSH_RECEIVE).setPackage(context.getPackageName())
                    .putExtra("com.parse.Data", intent.getStringExtra("data"))
                    .putExtra("com.parse.Channel", intent.getStringExtra("channel")));
        }
    }

    public static void a(Context context) {
        context.startService(new Intent(context, PushService.class));
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
