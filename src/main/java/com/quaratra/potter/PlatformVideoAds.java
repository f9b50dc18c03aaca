/*
 * Gives native code one entry point for rewarded video, delegating to a single adapter obtained
 * from PlatformAppropriateAds.shared(). Static methods act on a lazily created shared instance.
 * platformInit must run first: before it, fetch reports no ads and show reports VIDEO_ABORTED at
 * once. The adapter calls back into onVideoAdsAvailabilityChange and
 * onVideoAdsPlaybackStatusChange, which forward to native code.
 */
package com.quaratra.potter;

public class PlatformVideoAds {

    // Methods for C++ to call
    public static void platformInit() {
        shared().init();
    }

    public static boolean platformIsInitialized() {
        return shared().isInitialized();
    }

    public static void requestBrandEngageOffers() {
        PlatformVideoAds.shared().fetch();
    }

    public static void showBrandEngageOffers(String placementName) {
        PlatformVideoAds.shared().show(placementName);
    }

    public static String platformGetActiveAdNetwork() {
        return PlatformVideoAds.shared().getActiveAdNetwork();
    }

    public static void onPause() {
        // Pause and resume are passed on only once the adapter reports initialized, which also
        // guarantees the adapter is not null.
        if (PlatformVideoAds.shared().isInitialized()) {
            PlatformVideoAds.shared().getActiveAdapter().onPause();
        }
    }

    public static void onResume() {
        if (PlatformVideoAds.shared().isInitialized()) {
            PlatformVideoAds.shared().getActiveAdapter().onResume();
        }
    }

    public static boolean canStartBrandEngageOffers() {
        return PlatformVideoAds.shared().isAvailable();
    }

    // Methods for the Android app to call
    public static native void onRequestBrandEngageOffers(boolean available);
    public static native void onShowBrandEngageOffers(String ads_status);

    public PlatformVideoAdsAdapter adapter ;
    public PlatformVideoAds() {
        adapter = null ;
    }

    public static PlatformVideoAds sharedInstance = null;
    public static PlatformVideoAds shared() {
        if (sharedInstance==null) {
            sharedInstance = new PlatformVideoAds();
        }
        return sharedInstance;
    }

    public boolean isInitialized() {
        return (adapter!=null && adapter.isInitialized());
    }
    public boolean isAvailable() {
        return (isInitialized() && adapter.isAvailable());
    }

    public void init() {
        // The null check makes repeat calls harmless: the adapter is fetched and given this
        // instance as its sender only once.
        if (adapter==null) { // Singleton
            adapter = PlatformAppropriateAds.shared();
            adapter.init(this);
        }
    }
    public void fetch() {
        if (isInitialized()) {
            adapter.fetch();
        }
        else  { // Fail right away
            onVideoAdsAvailabilityChange(false);
        }
    }

    public void show(String placementName) {
        if (isInitialized()) {
            adapter.show(placementName);
        }
        else { // Fail right away
            onVideoAdsPlaybackStatusChange(PlatformVideoAdsAdapter.VideoAdsStatus.VIDEO_ABORTED);
        }
    }

    public PlatformVideoAdsAdapter getActiveAdapter() { return adapter; }
    public String getActiveAdNetwork() {
        // Returns one fixed network name whenever initialized, whichever adapter is active, and
        // "none" otherwise.
        String activeAdNetwork = "none";
        if (isInitialized()) {
            activeAdNetwork = "adcolony";
        }
        return activeAdNetwork;
    }

    // Callbacks from adapter
    public void onVideoAdsAvailabilityChange(boolean hasAds) {
        onRequestBrandEngageOffers(hasAds);
    }
    public void onVideoAdsPlaybackStatusChange(PlatformVideoAdsAdapter.VideoAdsStatus adsStatus) {
        // The enum constant's name is the string native code receives, for example VIDEO_ABORTED
        // becomes "VIDEO_ABORTED".
        String str = adsStatus.name();
        onShowBrandEngageOffers(str);
    }
}
