/*
 * Schedules a RetryTask on the session's handler each time a status code arrives, replacing
 * whatever is still queued there.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

public final class ConnectivityCallback
        implements EventSender.IntCallback {
    public final SessionTracker tracker;
    public boolean delayed;

    public ConnectivityCallback(SessionTracker tracker, boolean delayed) {
        this.tracker = tracker;
        this.delayed = delayed;
    }

    @Override
    public final void onStatus(int status) {
        // Clearing every pending callback and message first means repeated status reports leave a
        // single queued retry.
        SessionTracker.getHandler(this.tracker).removeCallbacksAndMessages(null);

        long delayInMillis = 0;
        // The retry runs at once when the session says the status allows it or when delayed is
        // set; otherwise it waits for the session's send delay.
        if (!SessionTracker.shouldSendImmediately(this.tracker, status) && !this.delayed) {
            delayInMillis = SessionTracker.getSendDelay(this.tracker);
        }
        SessionTracker.getHandler(this.tracker).postDelayed(new RetryTask(this), delayInMillis);
    }
}
