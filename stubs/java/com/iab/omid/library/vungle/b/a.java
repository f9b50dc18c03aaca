// Stand-in for the Open Measurement SDK bundled in the Vungle SDK (com.iab.omid.library.vungle, not served): the
// registry of the running ad sessions.
package com.iab.omid.library.vungle.b;

import java.util.ArrayList;
import java.util.Collection;

public class a {
    private static final a instance = new a();
    private final ArrayList<com.iab.omid.library.vungle.adsession.a> sessions = new ArrayList<>();

    public static a a() {
        return instance;
    }

    public Collection<com.iab.omid.library.vungle.adsession.a> b() {
        return sessions;
    }
}
