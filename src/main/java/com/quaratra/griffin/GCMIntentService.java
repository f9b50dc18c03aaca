/*
 * Receives push-service lifecycle callbacks from GCMBaseIntentService and hands registration,
 * unregistration and errors to the static PushReceiverCallbacks methods. Incoming messages are
 * dropped.
 */
package com.quaratra.griffin;

import android.content.Context;
import android.content.Intent;

import com.google.android.gcm.GCMBaseIntentService;

public class GCMIntentService extends GCMBaseIntentService 
{
	public GCMIntentService ()
	{
		super ("YOUR_GCM_SENDER_ID");
	}
	
	/**
	 * Lets a caller supply the sender ID instead of the fixed one that the no-argument constructor
	 * passes.
	 */
	public GCMIntentService(String senderId) 
	{
		super(senderId);
	}

	@Override
    protected final void onError(Context context, String errorId) 
	{
		PushReceiverCallbacks.onError(context, errorId);
    }

    // Incoming messages are intentionally not handled here
    @Override
    protected void onMessage(Context context, Intent intent) {}

	@Override
	public void onRegistered(Context context, String registrationId) 
	{
		PushReceiverCallbacks.onRegistered(context, registrationId);
	}

	@Override
	protected final void onUnregistered(Context context, String registrationId) 
	{
		// Only the context is forwarded; the registration ID is discarded.
		PushReceiverCallbacks.onUnregistered(context);
	}
}
