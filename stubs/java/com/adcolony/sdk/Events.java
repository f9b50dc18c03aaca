// Stand-in for the AdColony 3.x SDK's internals (com.adcolony.sdk, not served; the ad service is not rebuilt):
// the handlers of the SDK's named events.
package com.adcolony.sdk;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class Events {
    interface Handler {
        void handle(JSONObject event);
    }

    static final Map<String, List<Handler>> handlers = new HashMap<>();

    static void register(Handler handler, String name) {
        List<Handler> named = handlers.get(name);
        if (named == null) handlers.put(name, named = new ArrayList<>());
        named.add(handler);
    }
}
