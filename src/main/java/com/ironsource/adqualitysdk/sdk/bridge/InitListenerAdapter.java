/*
 * Maps init-listener outcomes onto the controller. Success calls notifySuccess. Failure passes the
 * same error and description to reportInitError, the path ConfigErrorHandler and InitRunnable's
 * catch block also use.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import com.ironsource.adqualitysdk.sdk.ISAdQualityInitError;
import com.ironsource.adqualitysdk.sdk.ISAdQualityInitListener;

public final class InitListenerAdapter implements ISAdQualityInitListener {

    public InitRunnable outer;

    public InitListenerAdapter(InitRunnable outer) {
        this.outer = outer;
    }

    @Override
    public final void adQualitySdkInitSuccess() {
        outer.owner.notifySuccess();
    }

    @Override
    public final void adQualitySdkInitFailed(ISAdQualityInitError error, String description) {
        outer.owner.reportInitError(error, description);
    }
}
