// Stand-in for the AdColony 3.x SDK's internals (com.adcolony.sdk, not served; the ad service is not rebuilt):
// null-safe JSON reads and writes.
package com.adcolony.sdk;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class JsonUtils {
    static JSONObject getObject(JSONObject json, String key) {
        return json == null ? null : json.optJSONObject(key);
    }

    /** The array under the key, or an empty one. */
    static JSONArray getArray(JSONObject json, String key) {
        JSONArray array = json == null ? null : json.optJSONArray(key);
        return array == null ? new JSONArray() : array;
    }

    static String getString(JSONArray array, int index) {
        return array.optString(index);
    }

    static String getString(JSONObject json, String key) {
        return json == null ? "" : json.optString(key);
    }

    static void putString(JSONObject json, String key, String value) {
        try {
            json.put(key, value);
        } catch (JSONException e) {
            new EventLog.Builder().append("JSON error: " + e.getMessage()).log(EventLog.INFO);
        }
    }
}
