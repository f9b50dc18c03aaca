/*
 * Rebuilds the tracker's shared list of matched views from an activity and a root view, using the
 * tracker's targets and its root and view filters. It then hands a copy of that list to the
 * tracker. Depending on the tracker's settings, this happens right away or through a deferred task
 * posted to the main thread.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public final class TrackingTask extends BaseTask {

    public final AdViewTracker tracker;

    public Activity activity;

    public View view;

    public TrackingTask(AdViewTracker adViewTracker, Activity activity, View view) {
        this.tracker = adViewTracker;
        this.activity = activity;
        this.view = view;
    }

    @Override
    public final void execute() {
        // Clearing first keeps only matches from this run in the shared list.
        AdViewTracker.getMatchedViews(this.tracker).clear();
        AdViewTracker.collectMatchingViews(this.activity, this.view, AdViewTracker.getTargets(this.tracker), AdViewTracker.AdSettings.getRootFilter(AdViewTracker.getConfig(this.tracker)), AdViewTracker.AdSettings.getViewFilter(AdViewTracker.getConfig(this.tracker)), AdViewTracker.getMatchedViews(this.tracker));

        // The root view is tested on its own and appended when it matches.
        if (ViewSearch.matchesView(this.view, AdViewTracker.getTargets(this.tracker), null, AdViewTracker.AdSettings.getViewFilter(AdViewTracker.getConfig(this.tracker)))) {
            AdViewTracker.getMatchedViews(this.tracker).add(this.view);
        }
        // A copy is handed on, so a deferred task is not affected when a later run clears the
        // shared list.
        List views = new ArrayList(AdViewTracker.getMatchedViews(this.tracker));
        if (AdViewTracker.AdSettings.shouldPostToMain(AdViewTracker.getConfig(this.tracker))) {
            ThreadUtils.postToMain(new DeferredTrackingTask(this, views));
        } else {
            AdViewTracker.onViewsCollected(this.tracker, views);
        }
    }
}
