/*
 * Gates the network touchpoints of the com.amazon.identity.auth SDK behind
 * NetworkBridge.isNetworkEnabled: connectivity lookups, Apache HttpClient requests, raw socket
 * creation and WebView URL loads. A refused lookup returns null, a refused request or socket
 * throws IOException, and a refused loadUrl silently does nothing. Allowed HttpClient requests are
 * timed for NetworkBridge.monitorRequest. WebView loads and finished pages are passed to
 * NetworkBridge's logging methods.
 */
package com.safedk.android.internal.partials;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.webkit.WebView;

import com.safedk.android.utils.Logger;

import java.io.IOException;
import java.net.Socket;

import javax.net.SocketFactory;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpUriRequest;

public class LoginwithAmazonNetworkBridge {

    private static final String SDK_NAME = "com.amazon.identity.auth";


    public static NetworkInfo connectivityManagerGetActiveNetworkInfo(ConnectivityManager cm) {
        Logger.d("LoginwithAmazonNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/LoginwithAmazonNetworkBridge;->connectivityManagerGetActiveNetworkInfo(Landroid/net/ConnectivityManager;)Landroid/net/NetworkInfo;");

        if (!NetworkBridge.isNetworkEnabled(SDK_NAME)) {
            // Null matches what the platform returns with no active network, so the SDK takes its
            // offline path.
            return null;
        }

        return cm.getActiveNetworkInfo();
    }


    public static org.apache.http.HttpResponse httpClientExecute(HttpClient httpClient, HttpUriRequest httpRequest) throws IOException {
        Logger.d("LoginwithAmazonNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/LoginwithAmazonNetworkBridge;->httpClientExecute(Lorg/apache/http/client/HttpClient;Lorg/apache/http/client/methods/HttpUriRequest;)Lorg/apache/http/HttpResponse;");

        if (!NetworkBridge.isNetworkEnabled(SDK_NAME)) {
            throw new IOException("Network access denied");
        }

        String url = httpRequest.getURI().toString();
        // As with the other HttpClient wrapper, the timing covers only execute; if execute throws,
        // the request never reaches monitorRequest.
        long start = System.currentTimeMillis();
        HttpResponse res = httpClient.execute(httpRequest);
        NetworkBridge.monitorRequest(SDK_NAME, start, url);
        return res;
    }


    public static Socket socketFactoryCreateSocket(SocketFactory socketFactory) throws IOException {
        Logger.d("LoginwithAmazonNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/LoginwithAmazonNetworkBridge;->socketFactoryCreateSocket(Ljavax/net/SocketFactory;)Ljava/net/Socket;");

        // Only the no-argument createSocket is wrapped. That socket has no address yet, so
        // refusing here stops the SDK before any connection attempt.
        if (!NetworkBridge.isNetworkEnabled(SDK_NAME)) {
            throw new IOException("Network access denied");
        }

        return socketFactory.createSocket();
    }


    public static void webViewOnPageFinished(WebView webView, String url) {
        Logger.d("LoginwithAmazonNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/LoginwithAmazonNetworkBridge;->webViewOnPageFinished(Landroid/webkit/WebView;Ljava/lang/String;)V");

        // Not gated: the finished-page event is logged even while network use is off.
        NetworkBridge.logWebviewPageFinished(webView, url, SDK_NAME);
    }


    public static void webviewLoadUrl(WebView webView, String url) {
        Logger.d("LoginwithAmazonNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/LoginwithAmazonNetworkBridge;->webviewLoadUrl(Landroid/webkit/WebView;Ljava/lang/String;)V");

        // Returning leaves the WebView on its current page, with no error visible to the SDK.
        if (!NetworkBridge.isNetworkEnabled(SDK_NAME)) {
            return;
        }

        Logger.d("SafeDKNetwork", "webviewLoadUrl. url: " + url);
        // The URL is logged before loadUrl is called, so the record exists whether or not the page
        // then loads.
        NetworkBridge.logWebviewLoadURLRequest(webView, url);
        webView.loadUrl(url);
    }
}
