/*
 * Delivers a response that ResponseHandler judged successful, a 2xx status, to the issuing
 * listener's callback onResponse; it is posted to the main thread after the accepted events leave
 * the event store.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.io.UnsupportedEncodingException;

public final class FailureTask extends BaseTask {


    public ResponseHandler handler;
    public HttpRequest response;

    public FailureTask(ResponseHandler handler, HttpRequest response) {

        this.handler = handler;
        this.response = response;
    }

    @Override
    public final void run() throws UnsupportedEncodingException {

        this.handler.owner.responseHandler.onResponse(this.response);
    }
}
