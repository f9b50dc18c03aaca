/*
 * Runs once per frame while the dispatcher's flag is set, calling each listener and then
 * rescheduling itself; once the flag is cleared, it stops and drops the stored frame callback.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.os.Build;
import android.view.Choreographer;

import java.util.Set;

public final class FrameLoop extends BaseTask {

    public FrameDispatcher dispatcher;

    public FrameLoop(FrameDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public final void execute() {
        if (dispatcher.isScheduled(dispatcher)) {
            // Iterates a copy, so changes to the set during a listener call do not disturb the
            // loop.
            for (FrameListener listener : (Set<FrameListener>) dispatcher.copyListeners(dispatcher)) {
                listener.execute();
            }

            // API 16 and later reuse one Choreographer callback; older versions repost every 50
            // ms.
            if (Build.VERSION.SDK_INT >= 16) {
                if (dispatcher.getFrameCallback(dispatcher) == null) {
                    dispatcher.setFrameCallback(dispatcher, new FrameCallbackAdapter(this));
                }

                Choreographer.getInstance().postFrameCallback(dispatcher.getFrameCallback(dispatcher));
            } else {
                dispatcher.getHandler(dispatcher).postDelayed(this, 50L);
            }
        } else {
            // Clearing the callback lets the next loop create an adapter that points at itself.
            dispatcher.setFrameCallback(dispatcher, null);
        }

    }

}
