/*
 * Defers the init outcome check by posting InitResultTask, which reads the outer AdConfig through
 * this task.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

public final class InitCallbackTask extends BaseTask {

    public final AdConfig outer;

    public InitCallbackTask(AdConfig outer) {
        this.outer = outer;
    }

    @Override
    public final void execute() {
        ThreadUtils.post(new InitResultTask(this));
    }
}
