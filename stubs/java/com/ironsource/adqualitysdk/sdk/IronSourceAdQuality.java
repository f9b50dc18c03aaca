// Stand-in for the IronSource ad-quality SDK's entry point (com.ironsource.adqualitysdk.sdk.IronSourceAdQuality, not
// served; the service is not rebuilt). Initialising checks the context and app key, logs at the configured level and
// tells the config's listener the result on the main thread; nothing is monitored.
package com.ironsource.adqualitysdk.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class IronSourceAdQuality {
    private static final IronSourceAdQuality instance = new IronSourceAdQuality();

    public static IronSourceAdQuality getInstance() {
        return instance;
    }

    public void initialize(Context context, final String appKey, final ISAdQualityConfig config) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                ISAdQualityInitListener listener = config.initListener;
                if (context == null || appKey == null || appKey.isEmpty()) {
                    Log.e("IronSourceAdQuality", "init failed: no context or app key");
                    if (listener != null) listener.adQualitySdkInitFailed(ISAdQualityInitError.ILLEGAL_APP_KEY, "no context or app key");
                    return;
                }
                if (config.logLevel == ISAdQualityLogLevel.VERBOSE) Log.v("IronSourceAdQuality", "initialized");
                if (listener != null) listener.adQualitySdkInitSuccess();
            }
        });
    }
}
