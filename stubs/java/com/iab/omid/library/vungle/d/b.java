// Stand-in for the Open Measurement SDK bundled in the Vungle SDK (com.iab.omid.library.vungle, not served): JSON
// helpers; b tells whether two view-state trees hold the same keys and values.
package com.iab.omid.library.vungle.d;

import org.json.JSONObject;

import java.util.Iterator;

public class b {
    public static boolean b(JSONObject first, JSONObject second) {
        if (first == null || second == null) return first == second;
        if (first.length() != second.length()) return false;
        for (Iterator<String> keys = first.keys(); keys.hasNext(); ) {
            String key = keys.next();
            Object one = first.opt(key), other = second.opt(key);
            boolean same = one instanceof JSONObject
                    ? other instanceof JSONObject && b((JSONObject) one, (JSONObject) other)
                    : String.valueOf(one).equals(String.valueOf(other)) && second.has(key);
            if (!same) return false;
        }
        return true;
    }
}
