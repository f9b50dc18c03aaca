/*
 * Reads the nested JSON object at a key and wraps it; optJSONObject gives null for a missing or
 * non-object key, so the wrapper then holds null.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import org.json.JSONObject;

public final class JsonObjectParser implements JsonHelper.ValueReader {

    @Override
    public final Object readValue(JSONObject json, String key) {
        return new JsonObjectWrapper(json.optJSONObject(key));
    }
}
