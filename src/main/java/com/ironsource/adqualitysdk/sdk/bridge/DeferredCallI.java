/*
 * Queues the four-argument detach for a paired handler, holding the data object between the view
 * argument and the trailing activity or view.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import org.json.JSONObject;

/**
 * Deferred call of the four-argument ViewStateHandler.detach().
 */
public final class DeferredCallI extends BaseTask {
    public JSONObject payload;
    public Object arg1;
    public Object arg2;
    public Object arg3;
    public ViewStateHandler target;

    public DeferredCallI(ViewStateHandler target, JSONObject payload, Object arg1, Object arg2, Object arg3) {
        this.target = target;
        this.payload = payload;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
    }

    @Override
    public final void execute() {
        // The call runs on whatever thread executes the task; runOnUiThread makes that the
        // handler's looper, either inline or by posting.
        target.detach(payload, arg1, arg2, arg3);
    }
}
