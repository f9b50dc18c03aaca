/*
 * A BaseTask that, when run, passes its stored Result to the listener's onResult; anything the
 * listener throws propagates out of run.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

public final class ResultDelivery extends BaseTask {
    public ResultListener listener;
    public Result result;

    public ResultDelivery(ResultListener listener, Result result) {
        this.listener = listener;
        this.result = result;
    }

    @Override
    public final void run() throws Exception {
        this.listener.onResult(this.result);
    }
}
