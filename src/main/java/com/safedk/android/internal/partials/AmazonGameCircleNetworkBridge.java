package com.safedk.android.internal.partials;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.webkit.WebView;

import com.safedk.android.utils.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpUriRequest;

public class AmazonGameCircleNetworkBridge {

    public static NetworkInfo[] connectivityManagerGetAllNetworkInfo(ConnectivityManager connectivityManager) {
        Logger.d("AmazonGameCircleNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/AmazonGameCircleNetworkBridge;->connectivityManagerGetAllNetworkInfo(Landroid/net/ConnectivityManager;)[Landroid/net/NetworkInfo;");

        if (NetworkBridge.isNetworkEnabled("com.amazon.ags")) {
            // getAllNetworkInfo is called directly, with no monitoring, because it makes no
            // request.
            return connectivityManager.getAllNetworkInfo();
        }
        else {
            // When disabled, an empty array is returned, so the caller sees no networks rather
            // than an error.
            return new NetworkInfo[0];
        }
    }

    public static HttpResponse httpClientExecute(HttpClient httpClient, HttpUriRequest httpUriRequest) throws IOException {
        Logger.d("AmazonGameCircleNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/AmazonGameCircleNetworkBridge;->httpClientExecute(Lorg/apache/http/client/HttpClient;Lorg/apache/http/client/methods/HttpUriRequest;)Lorg/apache/http/HttpResponse;");

        if (NetworkBridge.isNetworkEnabled("com.amazon.ags")) {
            // The URL is captured before execute so it is available for monitoring once the
            // response arrives.
            String url = httpUriRequest.getURI().toString();
            // The start time is taken before the request, so the reported span covers execute.
            long sendTime = System.currentTimeMillis();
            HttpResponse httpResponse = httpClient.execute(httpUriRequest);
            // Reached only if execute returns normally. A thrown IOException skips monitoring and
            // propagates to the caller.
            NetworkBridge.monitorRequest("com.amazon.ags", sendTime, url);
            return httpResponse;
        } else {
            throw new IOException("Network access denied");
        }
    }

    public static void urlConnectionConnect(URLConnection connection) throws IOException {
        Logger.d("AmazonGameCircleNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/AmazonGameCircleNetworkBridge;->urlConnectionConnect(Ljava/net/URLConnection;)V");

        if (NetworkBridge.isNetworkEnabled("com.amazon.ags")) {
            long startTime = System.currentTimeMillis();
            // Timing brackets the actual connect. getURL is read after connect returns.
            connection.connect();
            NetworkBridge.monitorRequest("com.amazon.ags", startTime, connection.getURL().toString());
        } else {
            throw new IOException("Network access denied.");
        }
    }

    public static URLConnection urlOpenConnection(URL url) throws IOException {
        Logger.d("AmazonGameCircleNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/AmazonGameCircleNetworkBridge;->urlOpenConnection(Ljava/net/URL;)Ljava/net/URLConnection;");

        if (NetworkBridge.isNetworkEnabled("com.amazon.ags")) {
            // Not monitored, because opening a connection object does not contact the server; the
            // request is reported later in urlConnectionConnect.
            return url.openConnection();
        } else {
            throw new IOException("Network access denied.");
        }
    }

    public static InputStream urlOpenStream(URL url) throws IOException {
        Logger.d("AmazonGameCircleNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/AmazonGameCircleNetworkBridge;->urlOpenStream(Ljava/net/URL;)Ljava/io/InputStream;");

        if (NetworkBridge.isNetworkEnabled("com.amazon.ags")) {
            long startTime = System.currentTimeMillis();
            InputStream is = url.openStream();
            // Reported only after openStream succeeds. The returned stream has not been read yet.
            NetworkBridge.monitorRequest("com.amazon.ags", startTime, url.toString());
            return is;
        } else {
            throw new IOException("Network access denied.");
        }
    }

    public static void webviewLoadUrl(WebView webView, String url) {
        Logger.d("AmazonGameCircleNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/AmazonGameCircleNetworkBridge;->webviewLoadUrl(Landroid/webkit/WebView;Ljava/lang/String;)V");

        if (NetworkBridge.isNetworkEnabled("com.amazon.ags")) {
            // The URL is logged and recorded through logWebviewLoadURLRequest before loading. When
            // disabled, the page is not loaded and the caller gets no signal.
            Logger.d("SafeDKNetwork", "webviewLoadUrl. url: " + url);
            NetworkBridge.logWebviewLoadURLRequest(webView, url);

            webView.loadUrl(url);
        }
    }

}
