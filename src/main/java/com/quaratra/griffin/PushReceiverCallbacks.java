/*
 * Turns push-service callbacks into app actions: a message intent carrying a "payload" extra
 * becomes a notification through PlatformUtils.showNotification, and registration and
 * unregistration keep the "push_token" entry in default shared preferences up to date on a
 * background AsyncTask. Errors are only logged. The two safedk_ methods route the Intent reads
 * through a logging shim that substitutes a generated object when the intent is null.
 */
package com.quaratra.griffin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;

import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

public class PushReceiverCallbacks
{
  public static void onMessage(Context context, Intent intent, int iconResId, int titleResId, Class<? extends Activity> defaultActivityClass)
  {
    // Intents without a "payload" extra are dropped, and nothing is shown.
    String mPayload = safedk_Intent_getStringExtra_e28799f1590802680b96e7acc3c42412(intent, "payload");
    if (mPayload != null) {
      String mTitle = context.getString(titleResId);
      // A payload extra exists at this point, so the intent has extras and the bundle is non-null.
      // The message, title and icon entries are added to it before it is passed on.
      Bundle data = safedk_Intent_getExtras_71b94737049c49fdd48f793f08b4a57f(intent);
      data.putString("message", mPayload);
      data.putString("title", mTitle);
      data.putInt("iconid", iconResId);
      // The icon's resource entry name travels alongside its numeric id, so the receiver gets both
      // forms.
      data.putString("iconName", context.getResources().getResourceEntryName(iconResId));
      PlatformUtils.showNotification(context, data, defaultActivityClass, null);
    }
  }
  
  public static void onError(Context context, String errorId)
  {
    Log.w("PushReceiver: onError:", errorId);
  }
  
  public static void onRegistered(Context context, final String registration)
  {
    new AsyncTask<Void, Void, Void>()
    {
      public Void doInBackground(Void... params)
      {
        try
        {
          // The token is committed before PlatformUtils is notified. It therefore stays stored
          // even when that notification fails with the UnsatisfiedLinkError caught below.
          PreferenceManager.getDefaultSharedPreferences(context).edit().putString("push_token", registration).commit();
          PlatformUtils.onPushRegistration(registration);
        }
        catch (UnsatisfiedLinkError e)
        {
          // The error is logged and swallowed, so the background task still returns normally.
          Log.e("PushReceiver", "onRegistered: Ignoring UnsatisifedLinkError for PlatformUtils.onPushRegistration.");
        }
        return null;
      }
    }.execute(new Void[0]);
  }
  
  public static void onUnregistered(Context context)
  {
    new AsyncTask<Void, Void, Void>()
    {
      public Void doInBackground(Void... params)
      {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        // Putting a null value removes the key, so both entries are cleared in the single
        // synchronous commit below.
        editor.putString("push_token", null);
        editor.putString("push_registration", null);
        editor.commit();
        return null;
      }
    }.execute(new Void[0]);
  }

  public static Bundle safedk_Intent_getExtras_71b94737049c49fdd48f793f08b4a57f(Intent intent)
  {
    Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Intent;->getExtras()Landroid/os/Bundle;");
    // A null intent yields the generated object instead of a NullPointerException. Otherwise the
    // call passes straight through.
    if (intent == null) {
      return (Bundle) DexBridge.generateEmptyObject("Landroid/os/Bundle;");
    }
    return intent.getExtras();
  }

  public static String safedk_Intent_getStringExtra_e28799f1590802680b96e7acc3c42412(Intent intent, String name)
  {
    Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Intent;->getStringExtra(Ljava/lang/String;)Ljava/lang/String;");
    if (intent == null) {
      return (String) DexBridge.generateEmptyObject("Ljava/lang/String;");
    }
    return intent.getStringExtra(name);
  }
}
