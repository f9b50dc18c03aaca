package com.ironsource.adqualitysdk.sdk.bridge;

import android.webkit.WebView;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public class WebViewManager implements UrlCallback {

	/**
	 * Store {@link WebView} as a key with {@link WebViewManager} as the value
	 */
	public static Map<WebView, WebViewManager> instances = new WeakHashMap<>();

	/**
	 * A list of listeners that will be notified of incoming messages and page
	 * load events.
	 */
	public Set<UrlCallback> listeners = new HashSet<>();

	/**
	 * Prefix of URLs that carry messages coming from web views. This helps
	 * distinguish them from regular page URLs.
	 */
	public String prefix;

	public boolean enabled;

	/**
	 * Holder of the web view and its clients.
	 */
	public WebViewClientHolder bridge;

	public WebViewManager(WebView webview, String prefix, boolean enabled) {
		this.prefix = prefix;
		bridge = new WebViewClientHolder(webview);
		this.enabled = enabled;

		attachClient();
		attachChromeClient();
	}

	public static String getPrefix(WebViewManager manager) {
		return manager.prefix;
	}

	public static boolean isEnabled(WebViewManager manager) {
		return manager.enabled;
	}

	public static WebViewClientHolder getBridge(WebViewManager manager) {
		return manager.bridge;
	}

	public final void attachClient() {
		bridge.setWebViewClient(new PageClient(this));
	}

	public final void attachChromeClient() {
		bridge.setWebChromeClient(new ChromeClient(this));
	}

	public final ClientHandle getJsBridge() {
		return bridge.getListener();
	}

	public final WebView getWebView() {
		return bridge.getWebView();
	}

	public final boolean isReady() {
		return bridge.isClientSet();
	}

	public final void addListener(UrlCallback listener) {
		listeners.add(listener);
	}

	public final void removeListener(UrlCallback listener) {
		listeners.remove(listener);
	}

	@Override
	public final void onJsMessage(WebView webview, String url, String msg) {
		// Make a copy to avoid concurrent modifications
		for (UrlCallback cb : new HashSet<>(listeners)) {
			if (cb != null) {
				cb.onJsMessage(webview, url, msg);
			}
		}
	}

	@Override
	public final void onPageLoaded(WebView webview) {
		// Make a copy to avoid concurrent modifications
		for (UrlCallback cb : new HashSet<>(listeners)) {
			if (cb != null) {
				cb.onPageLoaded(webview);
			}
		}
	}

	@Override
	public final void onUrlChanged(WebView webView, String url, boolean isSwitched) {
		// Make a copy to avoid concurrent modifications
		for (UrlCallback cb : new HashSet<>(listeners)) {
			if (cb != null) {
				cb.onUrlChanged(webView, url, isSwitched);
			}
		}
	}

	@Override
	public final void onPageDetected(WebView webView, String url) {
		// Make a copy to avoid concurrent modifications
		for (UrlCallback cb : new HashSet<>(listeners)) {
			if (cb != null) {
				cb.onPageDetected(webView, url);
			}
		}
	}

	public static WebViewManager getInstance(WebView webview, String prefix,
			boolean enabled) {
		WebViewManager bridge = instances.get(webview);
		if (bridge == null) {
			bridge = new WebViewManager(webview, prefix, enabled);
			instances.put(webview, bridge);
		}
		return bridge;
	}
}
