/*
 * Reads one element of a JSON array as a string through optString and passes the result through
 * StringInterner before returning it.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import org.json.JSONArray;

public final class ArrayValueReader implements JsonHelper.JsonElementReader {
    @Override
    public final Object readElement(JSONArray array, int index) {
        return StringInterner.intern(array.optString(index));
    }
}
