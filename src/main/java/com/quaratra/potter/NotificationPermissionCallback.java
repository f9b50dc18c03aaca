package com.quaratra.potter;

import android.util.Log;

import androidx.activity.result.ActivityResultCallback;

public class NotificationPermissionCallback implements ActivityResultCallback<Boolean> {

  /**
   * Called with the result of the notification permission request.
   *
   * Requested from HPBaseGameActivity.requestPermissionForNotifications()
   *
   * @param result whether the user has allowed (true) or denied (false)
   */

  @Override
  public void onActivityResult(Boolean result) {
    // The granted or denied result is ignored; the callback only logs that it ran.
    Log.println(Log.DEBUG,"onActivityResult", "NotificationPermissionCallback onActivityResult called");
  }
}
