/*
 * Gates network calls made under the "io.sentry" key: each method logs, asks
 * NetworkBridge.isNetworkEnabled("io.sentry"), and then either calls through or returns null or
 * false, does nothing, or throws IOException. getResponseCode, connect, getInputStream and
 * getOutputStream take a start time first and pass it with the URL to NetworkBridge.monitorRequest
 * after the call returns. urlConnectionGetInputStream and httpUrlConnectionDisconnect share the
 * NetworkBridge.b map. The first stores an entry keyed by the connection and the second removes
 * it, so both must be called with the same HttpURLConnection object for the entry to be cleared.
 */
package com.safedk.android.internal.partials;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.safedk.android.analytics.brandsafety.creatives.CreativeInfoManager;
import com.safedk.android.internal.f;
import com.safedk.android.utils.Logger;
import com.safedk.android.utils.g;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;
import java.util.Map;

public class SentryNetworkBridge {
    /**
     * A null result when disabled reads as no active network, so callers have to null-check it
     * before using the NetworkInfo.
     */
    public static NetworkInfo connectivityManagerGetActiveNetworkInfo(ConnectivityManager cm) {
        String tag = "SentryNetwork";
        

        Logger.d(tag + "|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/SentryNetworkBridge;->connectivityManagerGetActiveNetworkInfo(Landroid/net/ConnectivityManager;)Landroid/net/NetworkInfo;");
        if (NetworkBridge.isNetworkEnabled("io.sentry")) {
            return cm.getActiveNetworkInfo();
        } else {
            
            return null;
        }
    }

    public static void httpUrlConnectionDisconnect(HttpURLConnection httpUrlConnection) {
        String tag = "SentryNetwork";
        

        Logger.d(tag + "|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/SentryNetworkBridge;->httpUrlConnectionDisconnect(Ljava/net/HttpURLConnection;)V");
        // When disabled this does nothing at all: the map entry stays and the connection is not
        // disconnected.
        if (NetworkBridge.isNetworkEnabled("io.sentry")) {
            try {
                // stop monitoring the stream that was tied to this connection
                f monitoredStream = NetworkBridge.b.remove(httpUrlConnection);
                if (monitoredStream != null)
                    monitoredStream.a();
            } catch (Throwable t) {
            }
            // Runs even if clearing the entry above threw, since that failure is caught and
            // ignored.
            httpUrlConnection.disconnect();
        }
    }

    public static int httpUrlConnectionGetResponseCode(HttpURLConnection httpUrlConnection) throws IOException {
        String tag = "SentryNetwork";
        

        Logger.d(tag + "|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/SentryNetworkBridge;->httpUrlConnectionGetResponseCode(Ljava/net/HttpURLConnection;)I");
        if (NetworkBridge.isNetworkEnabled("io.sentry")) {
            // The start time is taken before getResponseCode, so the monitored interval covers the
            // request itself; if that call throws, monitorRequest is skipped.
            long start = System.currentTimeMillis();
            int ret = httpUrlConnection.getResponseCode();

            String url = httpUrlConnection.getURL().toString();

            NetworkBridge.monitorRequest("io.sentry", start, url);

            // CreativeInfoManager.a receives only the URL here, after monitoring, and the response
            // code is returned unchanged.
            CreativeInfoManager.a( "io.sentry", url );

            return ret;
        } else {
            
            throw new IOException("Network access denied.");
        }
    }

    public static boolean networkInfoIsConnected(NetworkInfo ni) {
        String tag = "SentryNetwork";
        

        Logger.d(tag + "|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/SentryNetworkBridge;->networkInfoIsConnected(Landroid/net/NetworkInfo;)Z");
        if (NetworkBridge.isNetworkEnabled("io.sentry")) {
            // ni is dereferenced only on the enabled path; when disabled, false is returned
            // without touching it, so a null from connectivityManagerGetActiveNetworkInfo does not
            // fail here in that case.
            return ni.isConnected();
        } else {
            
            return false;
        }
    }

    public static void urlConnectionConnect(URLConnection urlConnection) throws IOException {
        String tag = "SentryNetwork";
        

        Logger.d(tag + "|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/SentryNetworkBridge;->urlConnectionConnect(Ljava/net/URLConnection;)V");
        if (NetworkBridge.isNetworkEnabled("io.sentry")) {
            // Same timing order as for the response code, but a bare connect passes nothing to
            // CreativeInfoManager.
            long start = System.currentTimeMillis();
            urlConnection.connect();

            String url = urlConnection.getURL().toString();

            NetworkBridge.monitorRequest("io.sentry", start, url);
        } else {
            
            throw new IOException("Network access denied.");
        }
    }

    public static InputStream urlConnectionGetInputStream(URLConnection urlConnection) throws IOException {
        String tag = "SentryNetwork";
        

        Logger.d(tag + "|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/SentryNetworkBridge;->urlConnectionGetInputStream(Ljava/net/URLConnection;)Ljava/io/InputStream;");
        if (NetworkBridge.isNetworkEnabled("io.sentry")) {
            long start = System.currentTimeMillis();

            String url = urlConnection.getURL().toString();
            // The header map is read before the input stream is opened and passed with it to
            // CreativeInfoManager.a. The caller reads from that call's result, not from the raw
            // stream.
            Map<String, List<String>> headers = urlConnection.getHeaderFields();

            InputStream ret = CreativeInfoManager.a( "io.sentry", url , urlConnection.getInputStream(), headers);

            // Monitoring is recorded only after the stream has been obtained, so a failing
            // getInputStream leaves no monitorRequest call.
            NetworkBridge.monitorRequest("io.sentry", start, url);

            // The map entry is made only when both checks pass; a plain URLConnection, or a
            // returned stream that is not an f, is returned without one.
            if ((urlConnection instanceof HttpURLConnection) && (ret instanceof f)) {
                Logger.d("SafeDKNetwork", "following HttpURLConnection:" + urlConnection + " and stream: " + ret);
                f monitoredStream = (f) ret;
                HttpURLConnection httpUrlConnection = (HttpURLConnection)urlConnection;

                // Save the caller's stream bridging information in order to be able to stop monitoring the stream when
                // calling "disconnect()" on the HttpURLConnection object.
                NetworkBridge.b.put(httpUrlConnection, monitoredStream);
                monitoredStream.a(httpUrlConnection);
            }
            return ret;
        } else {
            
            throw new IOException("Network access denied.");
        }
    }

    public static OutputStream urlConnectionGetOutputStream(URLConnection urlConnection) throws IOException {
        String tag = "SentryNetwork";
        

        Logger.d(tag + "|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/SentryNetworkBridge;->urlConnectionGetOutputStream(Ljava/net/URLConnection;)Ljava/io/OutputStream;");
        if (NetworkBridge.isNetworkEnabled("io.sentry")) {
            long start = System.currentTimeMillis();

            // reads the connection's "connected" field; the value is not used
            ((Boolean) g.a(urlConnection, "connected")).booleanValue();
            OutputStream ret = urlConnection.getOutputStream();
            String url = urlConnection.getURL().toString();
            // The raw output stream is replaced by CreativeInfoManager.a's result, and that is
            // what the caller writes to.
            ret = CreativeInfoManager.a( "io.sentry", url , ret);

            NetworkBridge.monitorRequest("io.sentry", start, url);
            return ret;
        } else {
            
            throw new IOException("Network access denied.");
        }
    }

    public static URLConnection urlOpenConnection(URL url) throws IOException {
        String tag = "SentryNetwork";
        

        Logger.d(tag + "|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/SentryNetworkBridge;->urlOpenConnection(Ljava/net/URL;)Ljava/net/URLConnection;");
        if (NetworkBridge.isNetworkEnabled("io.sentry")) {
            // Opening a connection is gated but neither timed nor monitored; both overloads throw
            // the same "Network access denied." IOException when disabled.
            return url.openConnection();
        } else {
            
            throw new IOException("Network access denied.");
        }
    }

    public static URLConnection urlOpenConnection(URL url, Proxy proxy) throws IOException {
        String tag = "SentryNetwork";
        

        Logger.d(tag + "|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/SentryNetworkBridge;->urlOpenConnection(Ljava/net/URL;Ljava/net/Proxy;)Ljava/net/URLConnection;");
        if (NetworkBridge.isNetworkEnabled("io.sentry")) {
            return url.openConnection(proxy);
        } else {
            
            throw new IOException("Network access denied.");
        }
    }
}
