// Stand-in for the AdColony 3.x SDK's internals (com.adcolony.sdk, not served; the ad service is not rebuilt):
// the live ads, interstitials and ad sessions (the ad containers by session id).
package com.adcolony.sdk;

import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

class SessionManager {
    final Map<Integer, ActiveAd> activeAds = new HashMap<>();
    final Map<String, Interstitial> interstitials = new HashMap<>();
    final Map<String, AdContainer> sessions = new HashMap<>();

    /** Ends a session: its container leaves the screen. */
    void removeSession(String id) {
        AdContainer container = sessions.remove(id);
        if (container != null && container.getParent() != null) ((ViewGroup) container.getParent()).removeView(container);
    }
}
