// Stand-in for the IronSource SDK's internal ad info (com.ironsource.sdk.data.AdInfo, not served): the ad an init or
// event is about.
package com.ironsource.sdk.data;

public class AdInfo {
    public final String name;

    public AdInfo(String name) {
        this.name = name;
    }
}
