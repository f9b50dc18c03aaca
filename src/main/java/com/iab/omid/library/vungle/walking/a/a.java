/*
 * Base for background tasks that carry a JSON payload, a set of target session ids and a
 * timestamp.
 */
package com.iab.omid.library.vungle.walking.a;

import org.json.JSONObject;

import java.util.HashSet;

public abstract class a extends b {

    public final HashSet<String> a_5;

    public final JSONObject b_3;

    public final long c;

    public a(
            final b.b_2 dataSource,
            final HashSet<String> sessionIds,
            final JSONObject json,
            final long timestamp) {
        super(dataSource);
        // Copies the set, so later changes by the caller don't change which sessions get the
        // result.
        this.a_5 = new HashSet<>(sessionIds);
        this.b_3 = json;
        this.c = timestamp;
    }
}
