/*
 * Gates two connectivity queries of the com.google.android.gms.analytics SDK behind
 * NetworkBridge.isNetworkEnabled, logging each call first. With network use off, the active
 * network info is null and networkInfoIsAvailable is false, which are the same answers the
 * platform gives when offline. The SDK therefore takes its usual no-network path instead of
 * failing.
 */
package com.safedk.android.internal.partials;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.safedk.android.utils.Logger;

public class GooglePlayAnalyticsNetworkBridge {

    private static final String SDK_NAME = "com.google.android.gms.analytics";


    public static NetworkInfo connectivityManagerGetActiveNetworkInfo(ConnectivityManager cm) {
        Logger.d("GooglePlayAnalyticsNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/GooglePlayAnalyticsNetworkBridge;->connectivityManagerGetActiveNetworkInfo(Landroid/net/ConnectivityManager;)Landroid/net/NetworkInfo;");

        if (!NetworkBridge.isNetworkEnabled(SDK_NAME)) {
            return null;
        }

        return cm.getActiveNetworkInfo();
    }


    public static boolean networkInfoIsAvailable(NetworkInfo nf) {
        Logger.d("GooglePlayAnalyticsNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/GooglePlayAnalyticsNetworkBridge;->networkInfoIsAvailable(Landroid/net/NetworkInfo;)Z");

        if (!NetworkBridge.isNetworkEnabled(SDK_NAME)) {
            return false;
        }

        return nf.isAvailable();
    }
}
