// Stand-in for the AdColony 3.x SDK's internals (com.adcolony.sdk, not served; the ad service is not rebuilt):
// the app's interstitial listener.
package com.adcolony.sdk;

public abstract class InterstitialListener {
    public void onOpened(Interstitial interstitial) {
    }

    public void onClosed(Interstitial interstitial) {
    }

    public void onIAPEvent(Interstitial interstitial, String productId, String engagementType) {
    }
}
