/*
 * Installs wrapping clients on a WebView that is held only weakly. Each setter reads the view's
 * current client through UrlHandler, then sets a wrapper built from that existing client and the
 * new one. A successful WebViewClient install is recorded in clientSet, and that wrapper is kept
 * weakly as the ClientHandle that getListener returns. Failures are reported through ErrorReporter
 * instead of being thrown. Once the WebView has been collected, neither setter installs anything,
 * and setWebViewClient also clears clientSet.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.lang.ref.WeakReference;

public final class WebViewClientHolder {
    public static long decodeKey = -7429821912536896870L;
    public boolean clientSet;
    /**
     * Weak, so the holder does not keep the WebView alive, and getWebView returns null once it is
     * collected.
     */
    public WeakReference<WebView> webViewRef;
    public WeakReference<ClientHandle> listenerRef;
    public WebViewClientHolder(WebView webView) {
        webViewRef = new WeakReference<>(webView);
    }

    public static void holdWeakly(WebClientEvents.ReferenceHolderListener listener) {
        new WeakReference<>(listener);
    }

    // XORs each character with the position-scaled seed and the key.
    public static String decode(String s, int seed) {
        char[] source = s != null ? s.toCharArray() : null;
        synchronized (DecoderState.lock) {
            DecoderState.seed = seed;
            char[] result = new char[source.length];
            DecoderState.index = 0;
            while (DecoderState.index < source.length) {
                int position = DecoderState.index;
                result[position] = (char) (int) (source[position] ^ DecoderState.seed * position ^ decodeKey);
                DecoderState.index++;
            }
            return new String(result);
        }
    }

    public final void setListener(ClientHandle listener) {
        // Held weakly, so getListener can return null once nothing else refers to the wrapper.
        listenerRef = new WeakReference<>(listener);
    }

    public final ClientHandle getListener() {
        // Null before the first setListener call and after the wrapper has been collected.
        return listenerRef != null ? listenerRef.get() : null;
    }

    public final boolean isClientSet() {
        return clientSet;
    }

    public final WebView getWebView() {
        return webViewRef.get();
    }

    public final void setWebViewClient(WebViewClient webViewClient) {
        WebView webView = getWebView();
        if (webView == null) {
            // A collected view counts as a failed attempt, so isClientSet always reflects the
            // latest call.
            clientSet = false;
        } else {
            try {
                WebViewClient existingWebViewClient = UrlHandler.getWebViewClient(webView);
                // The wrapper receives both the client already installed and the new one.
                WebViewClientWrapper wrapper = new WebViewClientWrapper(existingWebViewClient, webViewClient);
                setListener(wrapper);
                webView.setWebViewClient(wrapper);
                // Set only after setWebViewClient returns, so an exception at any earlier step
                // leaves clientSet false through the catch.
                clientSet = true;
            } catch (Exception e) {
                ErrorReporter.report(decode("",
                        62687 - TextUtils.getCapsMode("", 0, 0)).intern(),
                        decode("",
                        View.resolveSizeAndState(0, 0, 0) + 49711).intern(), e, false);
                clientSet = false;
            }
        }
    }

    public final void setWebChromeClient(WebChromeClient webChromeClient) {
        WebView webView = getWebView();
        if (webView == null) {
            // No flag is kept for the chrome client, so a collected view just ends the call.
            return;
        }
        try {
            WebChromeClient existingChromeClient = UrlHandler.getWebChromeClient(webView);
            DelegatingWebChromeClient wrapper = new DelegatingWebChromeClient(existingChromeClient, webChromeClient);
            holdWeakly(wrapper);
            webView.setWebChromeClient(wrapper);
        } catch (Exception e) {
            // A failure here is only reported, and no state records whether the chrome wrapper was
            // installed.
            ErrorReporter.report(decode("",
                    KeyEvent.getDeadChar(0, 0) + 62687).intern(),
                    decode("",
                    (KeyEvent.getMaxKeyCode() >> 16) + 62819).intern(), e, false);
        }
    }

}
