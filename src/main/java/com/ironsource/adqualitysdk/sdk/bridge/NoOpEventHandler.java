package com.ironsource.adqualitysdk.sdk.bridge;

public final class NoOpEventHandler
implements ViewStateHandler {
    @Override
    public final void attach(org.json.b st, Object pr, Object md) {
    }

    @Override
    public final void attach(org.json.b st, Object pr, Object md, Object zn) {
    }

    @Override
    public final void bind(org.json.b st, Object pr, Object md) {
    }

    @Override
    public final void bind(org.json.b st, Object pr, Object md, Object zn) {
    }

    @Override
    public final void detach(org.json.b st, Object pr, Object md) {
    }

    @Override
    public final void detach(org.json.b st, Object pr, Object md, Object zn) {
    }

    @Override
    public final void release(org.json.b st, Object pr, Object md) {
    }

    @Override
    public final void unbind(org.json.b st, Object pr, Object md) {
    }
}
