// Stand-in for facebook-marketing's RemoteConfigManager (see CodelessActivityLifecycleTracker): hands on to
// facebook-core's fetch of the app's settings.
package com.facebook.marketing.internal;

import com.facebook.internal.FetchedAppSettingsManager;

public class RemoteConfigManager
{
	public static void loadRemoteConfig()
	{
		FetchedAppSettingsManager.loadAppSettingsAsync();
	}
}
