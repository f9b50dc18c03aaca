package com.quaratra.potter;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;

import com.google.android.c2dm.C2DMBaseReceiver;
import com.quaratra.griffin.PushReceiverCallbacks;

/**
 * The service C2DMBroadcastReceiver starts by name (the package name plus ".C2DMReceiver"). C2DM
 * messages and registrations take the same way as GCM ones.
 */
public class C2DMReceiver extends C2DMBaseReceiver
{
    public C2DMReceiver()
    {
        super(HPGCMIntentService.senderId);
    }

    @Override
    protected void onMessage(Context context, Intent intent)
    {
        Resources resources = context.getResources();
        PushReceiverCallbacks.onMessage(context, intent, resources.getIdentifier("ic_stat_notify", "drawable", context.getPackageName()),
                resources.getIdentifier("app_name", "string", context.getPackageName()), HPGameActivity.class);
    }

    @Override
    protected void onError(Context context, String errorId)
    {
        PushReceiverCallbacks.onError(context, errorId);
    }

    @Override
    protected void onRegistered(Context context, String registrationId)
    {
        PushReceiverCallbacks.onRegistered(context, registrationId);
    }

    @Override
    protected void onUnregistered(Context context, String registrationId)
    {
        PushReceiverCallbacks.onUnregistered(context);
    }
}
