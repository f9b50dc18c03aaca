// Stand-in for the legacy AdColony 2.x SDK (com.jirbo.adcolony, not served; its internal names are the ones the app calls):
// its log; d is the debug log.
package com.jirbo.adcolony;

import android.util.Log;

public class aa {
    public static aa d = new aa();

    public aa a(Object message) {
        Log.d("AdColony", String.valueOf(message));
        return this;
    }
}
