// Stand-in for the SafeDK runtime's network gate (com.safedk.android.internal.partials.NetworkBridge); not served.
// Network access is enabled for every SDK; requests are not recorded.
package com.safedk.android.internal.partials;

import android.webkit.WebView;

import com.safedk.android.internal.f;

import java.net.HttpURLConnection;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

public class NetworkBridge {
    /** The monitored stream of each connection, removed again on disconnect. */
    public static final Map<HttpURLConnection, f> b = Collections.synchronizedMap(new WeakHashMap<>());

    public static boolean isNetworkEnabled(String sdkPackage) {
        return true;
    }

    public static void monitorRequest(String sdkPackage, long startMillis, String url) {
    }

    public static void logWebviewLoadURLRequest(WebView webView, String url) {
    }

    public static void logWebviewPageFinished(WebView webView, String url, String sdkPackage) {
    }
}
