/*
 * Array element reader that turns each element into a string and pools it through StringInterner.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import org.json.JSONArray;

public final class NameFactory implements JsonHelper.JsonElementReader {
    @Override // com.ironsource.adqualitysdk.sdk.bridge.JsonHelper.JsonElementReader
    public final Object readElement(JSONArray array, int i) {
        return StringInterner.intern(array.optString(i));
    }
}
