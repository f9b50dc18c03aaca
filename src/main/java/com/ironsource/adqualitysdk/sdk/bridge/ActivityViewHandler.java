/*
 * Adapts the raw ViewStateHandler callbacks to View keys and Activity values. Each interface
 * override casts its arguments and forwards to a typed overload under another name: attach goes to
 * release, bind to attach, detach to unbind, release to bind and unbind to detach. With the extra
 * argument, attach goes to detach, bind to unbind and detach to release. The typed overloads are
 * empty, so a failed cast is the only possible effect, and null arguments pass the casts.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.view.View;

import org.json.JSONObject;

public class ActivityViewHandler implements ViewStateHandler {
    @Override
    public void attach(JSONObject context, Object key, Object value) {
        // Java picks the View and Activity overload because it is more specific than the Object
        // one, so this forwards once and does not call itself again.
        release(context, (View) key, (Activity) value);
    }

    @Override
    public void bind(JSONObject context, Object key, Object value) {
        attach(context, (View) key, (Activity) value);
    }

    @Override
    public void detach(JSONObject context, Object key, Object value) {
        unbind(context, (View) key, (Activity) value);
    }

    @Override
    public void release(JSONObject context, Object key, Object value) {
        bind(context, (View) key, (Activity) value);
    }

    @Override
    public void unbind(JSONObject context, Object key, Object value) {
        detach(context, (View) key, (Activity) value);
    }

    @Override
    public void attach(JSONObject context, Object key, Object obj, Object value) {
        detach(context, (View) key, obj, (Activity) value);
    }

    @Override
    public void bind(JSONObject context, Object key, Object obj, Object value) {
        unbind(context, (View) key, obj, (Activity) value);
    }

    @Override
    public void detach(JSONObject context, Object key, Object obj, Object value) {
        release(context, (View) key, obj, (Activity) value);
    }

    public void attach(JSONObject context, View view, Activity activity) {
    }

    public void detach(JSONObject context, View view, Activity activity) {
    }

    public void detach(JSONObject context, View view, Object instance, Activity activity) {
    }

    public void bind(JSONObject context, View view, Activity activity) {
    }

    public void release(JSONObject context, View view, Activity activity) {
    }

    public void release(JSONObject context, View view, Object instance, Activity activity) {
    }

    public void unbind(JSONObject context, View view, Activity activity) {
    }

    public void unbind(JSONObject context, View view, Object instance, Activity activity) {
    }
}
