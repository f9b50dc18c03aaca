// Stand-in for facebook-marketing's MarketingLogger (see CodelessActivityLifecycleTracker): logs the codeless
// start-up as an app event through facebook-core's AppEventsLogger.
package com.facebook.marketing.internal;

import android.app.Application;

import com.facebook.appevents.AppEventsLogger;

public class MarketingLogger
{
	private final AppEventsLogger logger;

	public MarketingLogger(Application application, String appId)
	{
		logger = AppEventsLogger.newLogger(application, appId);
	}

	public void logCodelessInitialized()
	{
		logger.logEvent("codeless_initialized");
	}
}
