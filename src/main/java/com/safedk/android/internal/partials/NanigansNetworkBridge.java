/*
 * Wraps URL and HttpURLConnection calls made for com.nanigans.android.sdk so that each runs only
 * when NetworkBridge reports the network as enabled. Otherwise every call throws IOException
 * except disconnect, which does nothing. Allowed calls pass a start time and the URL to
 * NetworkBridge.monitorRequest, and responses pass through CreativeInfoManager.
 * urlConnectionGetInputStream and httpUrlConnectionDisconnect share NetworkBridge.b: an entry
 * added by the first stays until the second runs while the network is enabled.
 */
package com.safedk.android.internal.partials;

import com.safedk.android.analytics.brandsafety.creatives.CreativeInfoManager;
import com.safedk.android.internal.f;
import com.safedk.android.utils.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;
import java.util.Map;

public class NanigansNetworkBridge {

    /**
     * Opening a connection is only gated, not monitored.
     */
    public static URLConnection urlOpenConnection(URL url) throws IOException {
        Logger.d("NanigansNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/NanigansNetworkBridge;->urlOpenConnection(Ljava/net/URL;)Ljava/net/URLConnection;");
        if (NetworkBridge.isNetworkEnabled("com.nanigans.android.sdk")) {
            return url.openConnection();
        }
        throw new IOException("Network access denied.");
    }

    public static void urlConnectionConnect(URLConnection uRLConnection) throws IOException {
        Logger.d("NanigansNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/NanigansNetworkBridge;->urlConnectionConnect(Ljava/net/URLConnection;)V");
        if (NetworkBridge.isNetworkEnabled("com.nanigans.android.sdk")) {
            // The timer starts just before connect, so the monitored interval covers only the
            // connect call.
            long currentTimeMillis = System.currentTimeMillis();
            uRLConnection.connect();
            NetworkBridge.monitorRequest("com.nanigans.android.sdk", currentTimeMillis, uRLConnection.getURL().toString());
            return;
        }
        throw new IOException("Network access denied.");
    }

    public static InputStream urlConnectionGetInputStream(URLConnection uRLConnection) throws IOException {
        Logger.d("NanigansNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/NanigansNetworkBridge;->urlConnectionGetInputStream(Ljava/net/URLConnection;)Ljava/io/InputStream;");
        if (NetworkBridge.isNetworkEnabled("com.nanigans.android.sdk")) {
            long currentTimeMillis = System.currentTimeMillis();
            // Header fields are read after the start time is taken, so any request work this
            // triggers falls inside the timed interval.
            String url = uRLConnection.getURL().toString();
            Map<String, List<String>> headerFields = uRLConnection.getHeaderFields();
            // The caller gets whatever CreativeInfoManager.a returns, which is not necessarily the
            // connection's own stream.
            InputStream stream = CreativeInfoManager.a("com.nanigans.android.sdk", url, uRLConnection.getInputStream(), headerFields);
            NetworkBridge.monitorRequest("com.nanigans.android.sdk", currentTimeMillis, url);
            // Only HTTP connections whose stream came back as f are registered through
            // NetworkBridge.b.put. httpUrlConnectionDisconnect removes that entry again.
            if ((uRLConnection instanceof HttpURLConnection) && (stream instanceof f)) {
                Logger.d("SafeDKNetwork", "following HttpURLConnection:" + uRLConnection + " and stream: " + stream);
                f trackedStream = (f) stream;
                HttpURLConnection httpURLConnection = (HttpURLConnection) uRLConnection;
                NetworkBridge.b.put(httpURLConnection, trackedStream);
                trackedStream.a(httpURLConnection);
            }
            return stream;
        }
        throw new IOException("Network access denied.");
    }

    public static int httpUrlConnectionGetResponseCode(HttpURLConnection httpURLConnection) throws IOException {
        Logger.d("NanigansNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/NanigansNetworkBridge;->httpUrlConnectionGetResponseCode(Ljava/net/HttpURLConnection;)I");
        if (NetworkBridge.isNetworkEnabled("com.nanigans.android.sdk")) {
            long currentTimeMillis = System.currentTimeMillis();
            // If getResponseCode throws, both the monitoring call and the CreativeInfoManager call
            // are skipped.
            int responseCode = httpURLConnection.getResponseCode();
            String url = httpURLConnection.getURL().toString();
            NetworkBridge.monitorRequest("com.nanigans.android.sdk", currentTimeMillis, url);
            // Passes only the URL, unlike the three-argument call used when the stream is wrapped.
            CreativeInfoManager.a("com.nanigans.android.sdk", url);
            return responseCode;
        }
        throw new IOException("Network access denied.");
    }

    public static void httpUrlConnectionDisconnect(HttpURLConnection httpURLConnection) {
        Logger.d("NanigansNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/NanigansNetworkBridge;->httpUrlConnectionDisconnect(Ljava/net/HttpURLConnection;)V");
        // When the network is disabled nothing happens here: no exception is thrown, the map entry
        // stays, and the connection is not disconnected.
        if (NetworkBridge.isNetworkEnabled("com.nanigans.android.sdk")) {
            try {
                f trackedStream = NetworkBridge.b.remove(httpURLConnection);
                if (trackedStream != null) {
                    trackedStream.a();
                }
            } catch (Throwable th) {
            }
            httpURLConnection.disconnect();
        }
    }

}
