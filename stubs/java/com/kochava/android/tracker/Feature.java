// Stand-in for the legacy Kochava tracker (com.kochava.android.tracker, not served): an
// attribution service is not rebuilt; the events it is handed are kept in memory, nothing is sent.
package com.kochava.android.tracker;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Feature {
    /** Set when the tracker was made with unusable arguments; it then takes no events. */
    public boolean z;
    public final String appKey;
    public final List<String> events = new ArrayList<>();

    public Feature(Context context, String appKey, boolean requestAttribution) {
        this.appKey = appKey;
        z = context == null || appKey == null || appKey.isEmpty();
    }

    public void a(String action, Map data) {
        events.add(action + " " + data);
    }
}
