/*
 * Handles Firebase Cloud Messaging events by turning incoming messages into local notifications
 * and storing refreshed push tokens. Messages whose "origin" is "helpshift" go to a.a with their
 * whole data map. Other messages go to PlatformUtils.showNotification, using the notification
 * block if present or else the "body" and "title" data fields. A new token is prefixed with
 * "fcm_", saved under "push_token" in the default shared preferences, and handed to
 * PlatformUtils.onPushRegistration on a background thread.
 */
package com.quaratra.potter.firebase;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;

import androidx.preference.PreferenceManager;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.helpshift.a;
import com.belbeza.notifications.customization.CustomizationParams;
import com.quaratra.griffin.PlatformUtils;
import com.quaratra.potter.HPGameActivity;

import java.util.Map;

public class HPFirebaseMessagingService extends FirebaseMessagingService
{
    /**
     * Returns at once; registration runs later on an AsyncTask worker, and its outcome is not
     * reported to the caller.
     */
    public static void backgroundRegister(final Context context, final String token)
    {
        new AsyncTask<Void, Void, Void>() {

            @Override
            public Void doInBackground(Void... voids) {
                try
                {
                    // On Facebook builds registration is skipped, so the token exists only in
                    // preferences.
                    if (!PlatformUtils.isFacebookBuild())
                    {
                        PlatformUtils.onPushRegistration(token);
                    }
                }
                catch (UnsatisfiedLinkError unsatisfiedLinkError)
                {
                    // If the call throws UnsatisfiedLinkError, as a native method does when its
                    // library is not linked, the error is logged and swallowed so the task still
                    // ends normally.
                    Log.e("HPFirebaseMessaging", "onRegistered: Ignoring UnsatisifedLinkError for PlatformUtils.onPushRegistration.");
                }

                return null;
            }
        }.execute();
    }

    @Override
    public void onMessageReceived(RemoteMessage message) {
        Context context = getApplicationContext();
        Map<String, String> data = message.getData();
        String fromString = "FCM Message from " + message.getFrom();

        String origin = data.get("origin");
        // Only the exact value "helpshift" takes this branch; a missing origin falls through to
        // the notification path.
        if (origin != null && origin.equals("helpshift"))
        {
            String string = message.getData().get("issue_id");
            a.a(context, message.getData());
        }
        else
        {
            RemoteMessage.Notification messageData = message.getNotification();
            if (messageData != null) {
                Bundle bundleData = new Bundle();
                bundleData.putString("message", messageData.getBody());
                bundleData.putString("title", messageData.getTitle());
                bundleData.putString("iconName", "ic_stat_notify");

                PlatformUtils.showNotification(context, bundleData, HPGameActivity.class, CustomizationParams.fromMessage(message));
            }
            else
            {
                // Data-only message: build the notification from the payload fields
                String body = data.get("body");
                String title = data.get("title");

                // Example: data {"title":"Hi"} shows title "Hi" with an empty message; data with
                // neither key shows nothing.
                if (body != null || title != null)
                {
                    Bundle bundleData = new Bundle();
                    bundleData.putString("message", body == null ? "" : body);
                    bundleData.putString("title", title == null ? "" : title);
                    bundleData.putString("iconName", "ic_stat_notify");

                    PlatformUtils.showNotification(context, bundleData, HPGameActivity.class, CustomizationParams.fromMessage(message));
                }

            }
        }
    }

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        // The "fcm_" prefix is part of the stored and registered value.
        String registrationToken = "fcm_" + token;
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        sharedPreferences.edit()
                .putString("push_token", registrationToken)
                .apply();
        // Registration is only attempted while an activity is available; otherwise the saved
        // preference is the only record of the token.
        if (PlatformUtils.getActivity() != null) {
            backgroundRegister(getApplicationContext(), registrationToken);
        }
    }
}
