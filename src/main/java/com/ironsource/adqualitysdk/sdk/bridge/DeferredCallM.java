/*
 * Stores a target and its arguments so the three-argument attach of a primary handler runs on the
 * handler's looper after the secondary's attach.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import org.json.JSONObject;

/**
 * Deferred call of ViewStateHandler.attach().
 */
public final class DeferredCallM extends BaseTask {
    public JSONObject payload;
    public Object arg1;
    public Object arg2;
    public ViewStateHandler target;

    public DeferredCallM(ViewStateHandler target, JSONObject payload, Object arg1, Object arg2) {
        this.target = target;
        this.payload = payload;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    @Override
    public final void execute() {
        // Inline or posted, this call always comes after the secondary handler's attach has
        // already returned.
        target.attach(payload, arg1, arg2);
    }
}
