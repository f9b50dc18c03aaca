// Stand-in for the AdColony 3.x SDK's internals (com.adcolony.sdk, not served; the ad service is not rebuilt):
// an interstitial ad: its id, listener, ad container, orientation and measurement tracker. It is valid while it has
// its container.
package com.adcolony.sdk;

class Interstitial {
    final String id;
    InterstitialListener listener;
    AdContainer adContainer;
    int orientation;
    final AdSessionTracker tracker = new AdSessionTracker();

    Interstitial(String id, InterstitialListener listener, AdContainer adContainer) {
        this.id = id;
        this.listener = listener;
        this.adContainer = adContainer;
    }

    boolean isValid() {
        return adContainer != null;
    }
}
