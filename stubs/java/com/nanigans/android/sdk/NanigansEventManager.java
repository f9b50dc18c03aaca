// Stand-in for the Nanigans tracking SDK (obfuscated names, not served): an attribution service is
// not rebuilt. An event is a GET to the same endpoint AdNetworkManager uses (the JVM's proxy
// setting decides where it goes), and its time is kept as "last_event" in "nanTrackingPrefs".
package com.nanigans.android.sdk;

import android.content.Context;
import android.util.Log;

import d.l.a.a.d_2;

import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class NanigansEventManager {
    public enum TYPE {
        a("user"), b("install"), c("purchase"), d("visit");

        final String wireName;

        TYPE(String wireName) {
            this.wireName = wireName;
        }
    }

    public static final NanigansEventManager k = new NanigansEventManager();

    /** Day of an event: two events on the same day format alike. */
    public final SimpleDateFormat i = new SimpleDateFormat("yyyyMMdd", Locale.US);
    /** The app's user id. */
    public String b;
    private Context context;
    private String appId;

    /** True once the SDK has been started with a context. */
    public static boolean a(String deepLink) {
        return k.context != null;
    }

    public Context a() {
        return context;
    }

    public void b(Context context, String appId, Integer sdkVersion) {
        this.context = context.getApplicationContext();
        this.appId = appId;
    }

    public void b() {
        context = null;
    }

    public void a(TYPE type, String name, d_2[] params) {
        if (context == null) {
            return;
        }
        try {
            StringBuilder url = new StringBuilder("http://api.nanigans.com/mobile.php?app_id=")
                    .append(URLEncoder.encode(appId, "UTF-8")).append("&type=").append(type.wireName)
                    .append("&name=").append(URLEncoder.encode(name, "UTF-8"));
            if (b != null) {
                url.append("&user_id=").append(URLEncoder.encode(b, "UTF-8"));
            }
            for (d_2 param : params) {
                for (int x = 0; x < param.b.length; x++) {
                    url.append('&').append(param.a).append('[').append(x).append("]=")
                            .append(URLEncoder.encode(String.valueOf(param.b[x]), "UTF-8"));
                }
            }
            context.getSharedPreferences("nanTrackingPrefs", 0).edit()
                    .putLong("last_event", System.currentTimeMillis()).commit();
            final String request = url.toString();
            new Thread(() -> {
                try (InputStream in = new URL(request).openStream()) {
                    while (in.read() != -1) {
                    }
                } catch (Exception e) {
                    Log.w("Nanigans", "event not sent: " + e);
                }
            }).start();
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
