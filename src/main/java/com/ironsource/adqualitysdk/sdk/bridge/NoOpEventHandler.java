/*
 * Last link of the handler chain: every callback ignores its arguments and returns, so forwarding
 * from the final AbstractEventHandler ends without side effects. It implements the raw
 * ViewStateHandler type, so it accepts handlers of any type parameters.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import org.json.JSONObject;

public final class NoOpEventHandler
implements ViewStateHandler {
    @Override
    public final void attach(JSONObject st, Object pr, Object md) {
    }

    @Override
    public final void attach(JSONObject st, Object pr, Object md, Object zn) {
    }

    @Override
    public final void bind(JSONObject st, Object pr, Object md) {
    }

    @Override
    public final void bind(JSONObject st, Object pr, Object md, Object zn) {
    }

    @Override
    public final void detach(JSONObject st, Object pr, Object md) {
    }

    @Override
    public final void detach(JSONObject st, Object pr, Object md, Object zn) {
    }

    @Override
    public final void release(JSONObject st, Object pr, Object md) {
    }

    @Override
    public final void unbind(JSONObject st, Object pr, Object md) {
    }
}
