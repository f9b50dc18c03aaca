// Stand-in for the Singular attribution SDK under its renamed package net.pellato.sdk (not served):
// an attribution service is not rebuilt; each call becomes one event kept in memory, using the
// SDK's own field names (HTTPConstants), and nothing is sent.
package net.pellato.sdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Singular {
    public static final List<JSONObject> events = new ArrayList<>();
    public static Context context;
    public static boolean logging;
    public static String customUserId;
    public static boolean resumed;
    /** Set by the app's consent: stopped tracking keeps no events; the others are kept as set. */
    public static boolean limitDataSharing, trackingStopped, trackingOptIn;

    public static void initialize(Context appContext, boolean enableLogging) {
        context = appContext;
        logging = enableLogging;
    }

    public static void onPause() {
        resumed = false;
    }

    public static void onResume() {
        resumed = true;
    }

    public static void setCustomUserId(String userId) {
        customUserId = userId;
    }

    public static void limitDataSharing(boolean limit) {
        limitDataSharing = limit;
    }

    public static void resumeAllTracking() {
        trackingStopped = false;
    }

    public static void stopAllTracking() {
        trackingStopped = true;
    }

    public static void trackingOptIn() {
        trackingOptIn = true;
    }

    public static void trackEvent(String eventName) {
        if (!trackingStopped) events.add(event(eventName));
    }

    public static void trackRevenue(String productId, int quantity, double revenue, String currency) {
        if (trackingStopped) return;
        try {
            events.add(event("__iap__").put(HTTPConstants.PRODUCT_ID_FIELD, productId)
                    .put(HTTPConstants.QUANTITY_FIELD, quantity).put(HTTPConstants.REVENUE_FIELD, revenue)
                    .put(HTTPConstants.CURRENCY_FIELD, currency));
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    static JSONObject event(String eventName) {
        try {
            return new JSONObject().put(HTTPConstants.EVENT_NAME_FIELD, eventName)
                    .put(HTTPConstants.CUSTOM_USER_ID_FIELD, customUserId);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
