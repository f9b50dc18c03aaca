/*
 * Static adapters take view-related arguments by position from a script-side list and forward them
 * to the matching method on host.getHelper(). Each argument must already have the expected type at
 * its index.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;

import java.util.List;

public final class ViewBridge extends Args {
    public static boolean isViewShown(ComponentHost host, List<Object> list) {
        View view = Args.getArg(list, 0, View.class);
        return host.getHelper().isViewShown(view);
    }

    public static View getActivityView(ComponentHost host, List<Object> list) {
        Activity activity = Args.getArg(list, 0, Activity.class);
        return host.getHelper().getActivityView(activity);
    }

    public static WebView createWebView(ComponentHost host, List<Object> list) {
        Activity activity = Args.getArg(list, 0, Activity.class);
        // The second argument must be an Integer and is unboxed; the third is read as the String
        // name.
        int intValue = Args.getArg(list, 1, Integer.class).intValue();
        String name = Args.getArg(list, 2, String.class);
        return host.getHelper().createWebView(activity, intValue, name);
    }

    public static <E extends View> E findView(ComponentHost host, List<Object> list) {
        View view = Args.getArg(list, 0, View.class);
        Class viewClass = Args.getArg(list, 1, Class.class);
        Boolean flag = Args.getArg(list, 2, Boolean.class);
        // The Boolean at index 2 is unboxed before the call, and the helper's result is cast
        // without a check to whatever View subtype the caller expects.
        return (E) host.getHelper().findView(view, viewClass, flag.booleanValue());
    }
}
