// Stand-in for facebook-marketing's CodelessActivityLifecycleTracker (its served 4.39.0 has only the one-argument
// startTracking and clashes with facebook-core 17): hands on to facebook-core's activity lifecycle tracking.
package com.facebook.marketing;

import android.app.Application;

import com.facebook.appevents.internal.ActivityLifecycleTracker;

public class CodelessActivityLifecycleTracker
{
	public static void startTracking(Application application, String appId)
	{
		ActivityLifecycleTracker.startTracking(application, appId);
	}
}
