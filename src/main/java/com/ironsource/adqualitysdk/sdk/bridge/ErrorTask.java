/*
 * Main-thread step that passes a failed request and its error text to the callback held by the
 * GenerationListener that sent it; ResponseHandler queues it from onFailure.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

public final class ErrorTask extends BaseTask {


    public ResponseHandler handler;
    public HttpRequest response;
    public String error;

    public ErrorTask(ResponseHandler handler, HttpRequest response, String error) {

        this.handler = handler;
        this.response = response;
        this.error = error;
    }

    @Override
    public final void run() {

        this.handler.owner.responseHandler.onFailure(this.response, this.error);
    }
}
