/*
 * Sends app events to two tracking services. Kochava events pass through a static queue:
 * initKochava creates the queue and the Feature tracker, then drains the queue, and kochavaEvent
 * adds to the queue and drains it at once only after the tracker exists, so events logged before
 * then wait in the queue. initKochava must run before kochavaEvent, because kochavaEvent adds to
 * the queue that initKochava creates. Nanigans events skip the queue: trackEvent checks its
 * arguments on the caller's thread, then a new thread builds a query-string URL from fixed and
 * caller parameters and fetches it once. The safedk_ helpers wrap each Kochava call with a log
 * line, an enabled check and start/stop timing.
 */
package com.quaratra.griffin;

import android.content.Context;
import android.util.Log;

import com.kochava.android.tracker.Feature;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import d.j.a.a.b_2;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentLinkedQueue;

public class AdNetworkManager {
    /**
     * Immutable pair of name and data strings that waits in eventQueue until flushEvents sends it
     * to the tracker.
     */
    public static class KochavaEvent {
        public final String eventName;
        public final String eventData;

        public KochavaEvent(String name, String data) {
            this.eventName = name;
            this.eventData = data;
        }
    }

    /**
     * Created by initKochava. It is a concurrent queue, so kochavaEvent can add to it from any
     * thread while another thread drains it.
     */
    public static ConcurrentLinkedQueue<KochavaEvent> eventQueue;
    /**
     * Null until initKochava's runnable assigns it, and still null after that if the constructor
     * wrapper finds the Kochava SDK disabled; kochavaEvent checks it to decide whether to flush.
     */
    public static Feature feature;

    /**
     * Polls eventQueue until poll returns null and sends each event as an "event" call with a
     * two-entry map. An event is removed before the flag check, so when the flag is set the event
     * is not sent or put back. The try/catch is per event, so an exception from one send is logged
     * and the loop moves on to the next event.
     */
    public static void flushEvents() {
        KochavaEvent event;
        while ((event = eventQueue.poll()) != null) {
            // the tracker flags itself when it was not initialized properly
            if (safedk_getField_Z_z_c6a8c5cf3ef71068be182ee54ed62319(feature)) {
                if (b_2.b) {
                    Log.e("KochavaTracker",
                            "Kochava library was not initialized properly (Unexpected parameters). Until it is, this method cannot be used.");
                }
                continue;
            }
            try {
                if (b_2.a) {
                    Log.e("KochavaTracker", "Got event " + event.eventName);
                }
                // For example kochavaEvent("level_up", "5") sends the map {event_name=level_up,
                // event_data=5}.
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("event_name", event.eventName);
                map.put("event_data", event.eventData);
                safedk_Feature_a_dd1878c8b3cea5f5be49978d523d9bd9(feature, "event", map);
            } catch (Exception e) {
                if (b_2.a) {
                    Log.e("KochavaTracker", "Error in event call: " + e);
                }
            }
        }
    }

    /**
     * Replaces eventQueue with a new empty queue, so events queued before a repeat call are
     * discarded. It then creates the tracker with the current activity and flushes.
     */
    public static void initKochava(final String appKey) {
        eventQueue = new ConcurrentLinkedQueue<KochavaEvent>();
        Thread t =
            new Thread(
                new Runnable() {
                    public void run() {
                        feature = safedk_Feature_init_4591ac4c5f62bc34734cc017133f1f8f(PlatformUtils.getActivity(), appKey, true);
                        flushEvents();
                    }
                });

        // runOnUiThread takes the Thread only as a Runnable, so its run body executes on the UI
        // thread and no separate thread is started.
        PlatformUtils.getActivity().runOnUiThread(t);
    }

    /**
     * Needs initKochava to have run first, because it adds to eventQueue. Until the tracker
     * exists, the event only waits in the queue, and the flush at the end of initialization sends
     * it.
     */
    public static void kochavaEvent(String eventName, String eventData) {
        KochavaEvent event = new KochavaEvent(eventName, eventData);
        eventQueue.add(event);
        if (feature != null) {
            flushEvents();
        }
    }

    /**
     * One query parameter: a key with any number of values. values holds the varargs array as it
     * was passed.
     */
    public static class NanigansEventParameter {
        public final String key;
        public final String[] values;

        public NanigansEventParameter(String key, String... value) {
            this.key = key;
            this.values = value;
        }
    }

    /**
     * Returns early with a printed message if uid, type or name is null or blank, or if an install
     * or visit event has no Facebook attribution id. Otherwise the request runs on a new thread,
     * so the caller gets back no result and no error.
     */
    public static void trackEvent(
            final String uid,
            final String type,
            final String name,
            final String fbAppId,
            final NanigansEventParameter ... params) {

        // validate parameters

        if (uid == null || 0 == uid.trim().length()) {
            System.out.println("TRACK EVENT ERROR: uid required");
            return;
        }

        if (type == null || 0 == type.trim().length()) {
            System.out.println("TRACK EVENT ERROR: type required");
            return;
        }

        if (name == null || 0 == name.trim().length()) {
            System.out.println("TRACK EVENT ERROR: name required");
            return;
        }

        // get the attribution if we need it

        String attribution = null;
        // Only install and visit events need the attribution id, and the match ignores case, so
        // "Install" counts. Other types leave attribution null and send no fb_attr_id.
        if (type.equalsIgnoreCase("install") || type.equalsIgnoreCase("visit")) {
            try {
                attribution = PlatformFacebook.getAttributionId();
                if (null == attribution || 0 == attribution.trim().length()) {
                    System.out.println("TRACK EVENT : attribution is null/empty?!");
                    return;
                }
            } catch (Exception e) {
                System.out.println("Error getting FB attribution id!");
                e.printStackTrace();
                return;
            }
        }

        // Effectively final copy, so the anonymous Runnable can read it.
        final String attributionLocal = attribution;

        // start a thread to make the call

        Thread t = new Thread(new Runnable() {
            public void run() {

                // collect the parameters
                boolean isUniqueSet = false;
                // Initial capacity covers the five fixed entries, the generated unique id and each
                // caller parameter.
                ArrayList<NanigansEventParameter> parameters = new ArrayList<NanigansEventParameter>(6 + (null == params ? 0 : params.length));

                parameters.add(new NanigansEventParameter("type", type));
                parameters.add(new NanigansEventParameter("fb_app_id", fbAppId));
                if (null != attributionLocal) {
                    parameters.add(new NanigansEventParameter("fb_attr_id", attributionLocal));
                }
                parameters.add(new NanigansEventParameter("user_id", uid));
                parameters.add(new NanigansEventParameter("name", name));

                if (null != params) {
                    for (NanigansEventParameter param : params) {
                        // Skips entries with a null key or null values. The placeholder that the
                        // no-parameter trackNanigansEvent passes has a null key, so it is dropped
                        // here.
                        if (null == param || null == param.key || null == param.values) continue;

                        // Any caller parameter whose key is exactly "unique" stops the generated
                        // unique value below from being added.
                        isUniqueSet |= param.key.equals("unique");

                        parameters.add(param);
                    }
                }

                if (!isUniqueSet) {
                    // A random UUID with its dashes removed, which leaves 32 hex characters.
                    parameters.add(new NanigansEventParameter("unique", UUID.randomUUID().toString().replaceAll("-", "")));
                }

                InputStream is = null;
                ByteArrayOutputStream baos = null;
                try {
                    // build the url
                    StringBuilder url = null;
                    for (NanigansEventParameter param : parameters) {
                        if (null == param || null == param.key || null == param.values) continue;

                        // The first parameter starts the URL with the endpoint and "?"; each later
                        // parameter is preceded by "&".
                        if (null == url) {
                            url = new StringBuilder("http://api.nanigans.com/mobile.php?");
                        } else {
                            url.append("&");
                        }

                        // A single value becomes key=value. Several values become indexed keys:
                        // for example values {"a","b"} under key tag give tag[0]=a&tag[1]=b. Each
                        // value is URL-encoded as UTF-8.
                        if (1 == param.values.length) {
                            url.append(param.key).append("=").append(URLEncoder.encode(param.values[0], "UTF-8"));
                        } else {
                            for (int x = 0; x < param.values.length; x++) {
                                if (x != 0) {
                                    url.append("&");
                                }

                                url.append(param.key).append("[").append(x).append("]=").append(URLEncoder.encode(param.values[x], "UTF-8"));
                            }
                        }
                    }

                    // send the http request

                    is = new URL(url.toString()).openStream();
                    baos = new ByteArrayOutputStream();
                    byte[] buf = new byte[1024];
                    int read;
                    // Reads the whole response in 1024-byte chunks until end of stream; the body
                    // is used only in the printed line below.
                    while (-1 != (read = is.read(buf))) {
                        baos.write(buf, 0, read);
                    }

                    System.out.println("TRACK EVENT REQUEST " + url.toString() + ",RESPONSE: " + baos.toString("UTF-8"));
                } catch (Exception e) {
                    // Any failure while building, sending or reading is printed and the thread
                    // ends, with no retry and nothing reported to the caller.
                    e.printStackTrace();
                } finally {
                    // Both streams are closed in finally whether or not the request succeeded, and
                    // errors from close are ignored.
                    if (null != is) {
                        try { is.close(); } catch (Exception e) {}
                    }

                    if (null != baos) {
                        try { baos.close(); } catch (Exception e) {}
                    }
                }
            }
        });

        t.start();
    }

    // track an event, no parameters
    public static void trackNanigansEvent(final String uid, final String type, final String name, String facebookAppId) {
        // Passes one placeholder parameter with a null key, which trackEvent skips, so only the
        // fixed parameters and the generated unique id are sent.
        trackEvent(uid, type, name, facebookAppId, new NanigansEventParameter(null, ""));
    }

    // track an event with parameters
    public static void trackNanigansEvent(final String uid, final String type, final String name, final NanigansEventParameter ... parameters) {
        // Passes an empty Facebook app id, which still appears in the URL as "fb_app_id=".
        trackEvent(uid, type, name, "", parameters);
    }

    // convenience method
    public static void nanigansEvent(String userID, String type, String data, String appID) {
        // Passes data as the event name and appID as the Facebook app id.
        trackNanigansEvent(userID, type, data, appID);
    }

    public static void initNanigans() {}

    /**
     * When the Kochava SDK is reported disabled, returns null without building a tracker;
     * otherwise the constructor call is timed between startMeasure and stopMeasure.
     */
    public static Feature safedk_Feature_init_4591ac4c5f62bc34734cc017133f1f8f(Context p0, String p1, boolean p2) {
        Logger.d("Kochava|SafeDK: Call> Lcom/kochava/android/tracker/Feature;-><init>(Landroid/content/Context;Ljava/lang/String;Z)V");
        if (!DexBridge.isSDKEnabled("com.kochava.android")) {
            return null;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.kochava.android",
                "Lcom/kochava/android/tracker/Feature;-><init>(Landroid/content/Context;Ljava/lang/String;Z)V");
        Feature feature = new Feature(p0, p1, p2);
        instance.stopMeasure("Lcom/kochava/android/tracker/Feature;-><init>(Landroid/content/Context;Ljava/lang/String;Z)V");
        return feature;
    }

    /**
     * Passes both arguments on to p0.a under timing. When the SDK is disabled it returns without
     * doing anything, so flushEvents then drains events without sending them.
     */
    public static void safedk_Feature_a_dd1878c8b3cea5f5be49978d523d9bd9(Feature p0, String p1, Map p2) {
        Logger.d("Kochava|SafeDK: Call> Lcom/kochava/android/tracker/Feature;->a(Ljava/lang/String;Ljava/util/Map;)V");
        if (!DexBridge.isSDKEnabled("com.kochava.android")) {
            return;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.kochava.android",
                "Lcom/kochava/android/tracker/Feature;->a(Ljava/lang/String;Ljava/util/Map;)V");
        p0.a(p1, p2);
        instance.stopMeasure("Lcom/kochava/android/tracker/Feature;->a(Ljava/lang/String;Ljava/util/Map;)V");
    }

    /**
     * Reads the tracker's z field under timing. When the SDK is disabled it returns false without
     * reading the field, which lets flushEvents run with a null tracker.
     */
    public static boolean safedk_getField_Z_z_c6a8c5cf3ef71068be182ee54ed62319(Feature pObj) {
        Logger.d("Kochava|SafeDK: Field> Lcom/kochava/android/tracker/Feature;->z:Z");
        if (!DexBridge.isSDKEnabled("com.kochava.android")) {
            return false;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.kochava.android", "Lcom/kochava/android/tracker/Feature;->z:Z");
        boolean z = pObj.z;
        instance.stopMeasure("Lcom/kochava/android/tracker/Feature;->z:Z");
        return z;
    }
}
