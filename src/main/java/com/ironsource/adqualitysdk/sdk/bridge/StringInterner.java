/*
 * Pools equal strings so that callers share the first instance seen, letting repeated config
 * values use one object.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.HashMap;
import java.util.Map;

public final class StringInterner {

    /** Canonical instances of the strings passed to {@link #intern}. */
    public static Map<String, String> internCache = new HashMap();

    /**
     * On a miss, str is stored as its own canonical copy and later equal strings return it. A null
     * input maps to null.
     */
    public static String intern(String str) {
        String str2 = internCache.get(str);
        if (str2 != null) {
            str = str2;
        } else {
            internCache.put(str, str);
        }
        return str;
    }
}
