/*
 * Holds a JSON object and its key, and turns them into a Result through ResultParser.parse only
 * when create is called.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

public final class JsonTaskSource implements NetworkMonitor.ResultFactory {
    public org.json.b json;
    public String key;

    public JsonTaskSource(org.json.b jSONObject, String str) {
        this.json = jSONObject;
        this.key = str;
    }

    @Override
    public final Result create() {
        return ResultParser.parse(this.json, this.key);
    }
}
