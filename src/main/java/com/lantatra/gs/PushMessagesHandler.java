/*
 * Saves a push registration id under "id" in the "GCMInfo" preferences, where
 * ContextUtils.getDeviceToken reads it back.
 */
package com.lantatra.gs;

import android.content.Context;
import android.content.SharedPreferences;

public class PushMessagesHandler {

	public static void register(Context context, String id) {
		Extension.debug("onRegistered %s", id);
		SharedPreferences preferences = context.getSharedPreferences("GCMInfo", 0);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString("id", id);
		editor.commit();
	}

}
