/*
 * A BaseTask that binds a GroupConfig to its scope, host and argument list, and runs it when
 * execute is called. During the run the task puts itself at index 0 of the shared args list, so
 * the handler sees the running task first, and removes itself afterwards so the list holds only
 * the bound arguments between runs.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.List;

public final class ExecuteTask extends BaseTask {
    public ComponentHost context;
    public List args;
    public GroupConfig handler;
    public InvokeContext scope;

    public ExecuteTask(List args, GroupConfig handler, InvokeContext scope, ComponentHost context) {
        this.args = args;
        this.handler = handler;
        this.scope = scope;
        this.context = context;
    }

    @Override
    public final void execute() {
        this.args.add(0, this);
        this.handler.run(this.scope, this.context, this.args);
        this.args.remove(0);
    }
}
