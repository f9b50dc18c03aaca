// Stand-in for the AdColony 3.x SDK's internals (com.adcolony.sdk, not served; the ad service is not rebuilt):
// a message to an ad container's web content: its type, container id and data; sending logs it.
package com.adcolony.sdk;

import org.json.JSONObject;

class Message {
    final String type;
    final int id;
    final JSONObject data;

    Message(String type, int id, JSONObject data) {
        this.type = type;
        this.id = id;
        this.data = data;
    }

    void send() {
        new EventLog.Builder().append("message " + type + " to " + id + ": " + data).log(EventLog.INFO);
    }
}
