/*
 * Relays ad-closed and ad-displayed events to the ad listener the owning controller holds at the
 * moment of the event. It reaches the controller through the InitRunnable it was built with, and
 * drops the event when no listener is set.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import com.ironsource.adqualitysdk.sdk.ISAdQualityAdListener;
import com.ironsource.adqualitysdk.sdk.ISAdQualityAdType;

public final class AdListenerForwarder implements ISAdQualityAdListener {

    /**
     * Must be non-null: both callbacks dereference it to reach the controller.
     */
    public InitRunnable outer;

    public AdListenerForwarder(InitRunnable outer) {
        this.outer = outer;
    }

    @Override
    public final void adClosed(String message, ISAdQualityAdType format) {
        if (outer.owner.getAdListener() != null) {
            outer.owner.getAdListener().adClosed(message, format);
        }
    }

    @Override
    public final void adDisplayed(String message, ISAdQualityAdType format) {
        if (outer.owner.getAdListener() != null) {
            outer.owner.getAdListener().adDisplayed(message, format);
        }
    }
}
