// Stand-in for the AdColony 3.x SDK's internals (com.adcolony.sdk, not served; the ad service is not rebuilt):
// an ad's viewability measurement (AVID): its type (0 E, 1 C, 2 D session, negative none), mode, sessions, the
// impression callback, whether it was recorded, and the events it recorded.
package com.adcolony.sdk;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

class AdSessionTracker {
    boolean recorded;
    int type = -1;
    int mode;
    ImpressionCallback callback;
    com.integralads.avid.library.adcolony.session.c sessionC;
    com.integralads.avid.library.adcolony.session.d sessionD;
    com.integralads.avid.library.adcolony.session.e sessionE;
    final List<String> events = new ArrayList<>();

    void record(String event) {
        events.add(event);
        Log.d("AdColony", "AVID " + event);
    }
}
