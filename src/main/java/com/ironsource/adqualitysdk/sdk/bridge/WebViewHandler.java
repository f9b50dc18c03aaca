/*
 * Adapts the raw ViewStateHandler callbacks to WebView keys and View values. Each interface
 * override casts its arguments and forwards to a typed overload under another name: attach goes to
 * detach, bind to unbind, detach to release, release to bind and unbind to attach. With the extra
 * argument, attach goes to bind, bind to attach and detach to unbind. The typed overloads are
 * empty, so a failed cast is the only possible effect.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.view.View;
import android.webkit.WebView;

import org.json.JSONObject;

public class WebViewHandler implements ViewStateHandler {
    @Override
    public void attach(JSONObject context, Object key, Object value) {
        // The typed overloads are more specific than the Object ones, so calls resolve to them and
        // never come back into these overrides, even where bind and attach forward to each other.
        detach(context, (WebView) key, (View) value);
    }

    @Override
    public void bind(JSONObject context, Object key, Object value) {
        unbind(context, (WebView) key, (View) value);
    }

    @Override
    public void detach(JSONObject context, Object key, Object value) {
        release(context, (WebView) key, (View) value);
    }

    @Override
    public void release(JSONObject context, Object key, Object value) {
        bind(context, (WebView) key, (View) value);
    }

    @Override
    public void unbind(JSONObject context, Object key, Object value) {
        attach(context, (WebView) key, (View) value);
    }

    @Override
    public void attach(JSONObject context, Object key, Object obj, Object value) {
        bind(context, (WebView) key, obj, (View) value);
    }

    @Override
    public void bind(JSONObject context, Object key, Object obj, Object value) {
        attach(context, (WebView) key, obj, (View) value);
    }

    @Override
    public void detach(JSONObject context, Object key, Object obj, Object value) {
        unbind(context, (WebView) key, obj, (View) value);
    }

    public void attach(JSONObject context, WebView webView, View stage) {
    }

    public void attach(JSONObject context, WebView webView, Object instance, View stage) {
    }

    public void detach(JSONObject context, WebView webView, View stage) {
    }

    public void bind(JSONObject context, WebView webView, View stage) {
    }

    public void bind(JSONObject context, WebView webView, Object instance, View stage) {
    }

    public void release(JSONObject context, WebView webView, View stage) {
    }

    public void unbind(JSONObject context, WebView webView, View stage) {
    }

    public void unbind(JSONObject context, WebView webView, Object instance, View stage) {
    }
}
