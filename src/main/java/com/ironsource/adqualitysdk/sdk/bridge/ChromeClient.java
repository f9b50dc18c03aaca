/*
 * Forwards WebChromeClient events to the owning WebViewManager. Each JavaScript prompt's message
 * goes to onPageDetected. The first time page progress reaches 100, onPageLoaded is reported once.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public final class ChromeClient extends WebChromeClient {
	public WebViewManager owner;

	/**
	 * Latches on the first 100% progress, so this client calls onPageLoaded from onProgressChanged
	 * at most once for its lifetime.
	 */
	public boolean loaded = false;

	public ChromeClient(WebViewManager owner) {
		this.owner = owner;
	}

	@Override
	public final boolean onJsPrompt(WebView webview, String url, String message,
			String defaultValue, JsPromptResult result) {
		owner.onPageDetected(webview, message);
		// Returning false leaves the prompt to the WebView's default handling.
		return false;
	}

	@Override
	public final void onProgressChanged(WebView webview, int progress) {
		if (progress == 100 && loaded == false) {
			loaded = true;
			owner.onPageLoaded(webview);
		}
	}
}
