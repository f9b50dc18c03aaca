// Stand-in for the legacy AdColony 2.x SDK (com.jirbo.adcolony, not served; its internal names are the ones the app calls):
// the SDK's entry point. Configuring takes the activity and zones, makes the controller and tells the availability
// listener each zone's state once it is set; a zone is "active" while the device is online, else "off".
package com.jirbo.adcolony;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

public class d {
    static Activity activity;
    static String[] zones;
    static f listener;

    public static void a(Activity activity, String clientOptions, String appId, String[] zoneIds) {
        d.activity = activity;
        zones = zoneIds;
        k.c = new u();
        k.t = true;
        aa.d.a("configured " + appId + " (" + clientOptions + ")");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                for (String zone : zones) {
                    if (listener != null) listener.onAdColonyAdAvailabilityChange("active".equals(c(zone)), zone);
                }
            }
        });
    }

    public static void a(f availabilityListener) {
        listener = availabilityListener;
    }

    public static String c(String zoneId) {
        if (k.c == null || zones == null || !java.util.Arrays.asList(zones).contains(zoneId)) return "unknown";
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager == null ? null : manager.getActiveNetworkInfo();
        return network != null && network.isConnected() ? "active" : "off";
    }

    /** The activity was paused. */
    public static void c() {
        aa.d.a("paused");
    }

    /** The activity was resumed. */
    public static void a(Activity resumed) {
        activity = resumed;
    }
}
