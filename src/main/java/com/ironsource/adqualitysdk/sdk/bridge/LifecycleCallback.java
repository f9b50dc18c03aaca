/*
 * Ties frame dispatch to activity state: a pause clears the dispatcher's scheduled flag so
 * FrameLoop stops, and a resume schedules it again if listeners remain.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;

public final class LifecycleCallback extends ActivityCallbacks {

    public LifecycleRegistrar owner;

    public LifecycleCallback(LifecycleRegistrar owner) {
        this.owner = owner;
    }

    @Override
    public final void onPaused(Activity act) {
        owner.dispatcher.resetScheduled(owner.dispatcher);
    }

    @Override
    public final void onResumed(Activity act) {
        owner.dispatcher.scheduleFrames(owner.dispatcher);
    }

}
