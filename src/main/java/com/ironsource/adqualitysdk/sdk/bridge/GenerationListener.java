/*
 * Sends each generated event straight to the session's HTTP endpoint. It also keeps what is needed
 * to finish the request: the session, a config object logged on success, the list of pending
 * events to remove once the server accepts them, and the caller's callback.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.List;

import org.json.JSONObject;

public class GenerationListener
        implements EventGenerator.Listener {
    public final SessionTracker tracker;
    public final org.json.a config;
    public final List handlers;
    public final HttpCallback responseHandler;

    public GenerationListener(SessionTracker tracker, org.json.a config, List handlers, HttpCallback responseHandler) {
        this.tracker = tracker;
        this.config = config;
        this.handlers = handlers;
        this.responseHandler = responseHandler;
    }

    @Override
    public void onEventGenerated(JSONObject event) {
        SessionTracker.getEventPreprocessor(this.tracker).process(event);

        // The URL is resolved again for every event, and a new ResponseHandler wraps this listener
        // so the response can reach all four fields.
        SessionTracker.getHttpClient(this.tracker).send(SessionTracker.getUrlResolver(this.tracker).resolve(SessionTracker.getEndpoint(this.tracker)), event, new ResponseHandler(this));
    }

}
