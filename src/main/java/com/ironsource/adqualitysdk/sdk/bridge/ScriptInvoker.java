/*
 * Binds a GroupConfig to a scope and host so that invoke can run it with caller-supplied arguments
 * and return getResult() of what the run produces. Unlike ExecuteTask, it does not insert itself
 * into the arguments.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.List;

public final class ScriptInvoker implements Invokable {
    public ComponentHost context;
    public GroupConfig handler;
    public InvokeContext scope;

    public ScriptInvoker(GroupConfig handler, InvokeContext scope, ComponentHost context) {
        this.handler = handler;
        this.scope = scope;
        this.context = context;
    }

    @Override
    public final Object invoke(List<Object> args) {
        return this.handler.run(this.scope, this.context, args).getResult();
    }
}
