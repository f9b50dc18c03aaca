/*
 * Chooses the video-ad adapter: shared() returns whatever PlatformIronSource.shared() gives.
 */
package com.quaratra.potter;

public class PlatformAppropriateAds {

    public static PlatformVideoAdsAdapter shared() {
        return PlatformIronSource.shared();
    }

}
