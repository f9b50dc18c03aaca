// Stand-in for the IronSource SDK's internal ad-unit type (com.ironsource.sdk.data.types.AdUnit, not served).
package com.ironsource.sdk.data.types;

public enum AdUnit {
    REWARDED_VIDEO, INTERSTITIAL, BANNER
}
