// Stand-in for the Unity Ads SDK's MetaData (com.unity3d.ads.metadata, not served; the ad service is not rebuilt):
// values set on it are kept until commit(), which writes them to the SharedPreferences file "unityads-metadata",
// where the SDK's later work (and a test) reads them.
package com.unity3d.ads.metadata;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.LinkedHashMap;
import java.util.Map;

public class MetaData {
    public static final String PREFERENCES = "unityads-metadata";

    private final Context context;
    private final Map<String, Object> values = new LinkedHashMap<>();

    public MetaData(Context context) {
        this.context = context;
    }

    public void set(String key, Object value) {
        values.put(key, value);
    }

    public void commit() {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit();
        for (Map.Entry<String, Object> entry : values.entrySet()) editor.putString(entry.getKey(), String.valueOf(entry.getValue()));
        editor.apply();
    }
}
