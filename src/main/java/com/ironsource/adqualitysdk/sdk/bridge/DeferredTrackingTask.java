/*
 * Holds a tracking task and a list of views, and when run hands that list to the tracker owned by
 * that task.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.List;

public final class DeferredTrackingTask extends BaseTask {

    public TrackingTask owner;

    public List list;

    public DeferredTrackingTask(TrackingTask owner, List list) {
        this.owner = owner;
        this.list = list;
    }

    @Override
    public final void execute() {
        AdViewTracker.onViewsCollected(this.owner.tracker, this.list);
    }
}
