// Stand-in for the AdColony 3.x SDK's internals (com.adcolony.sdk, not served; the ad service is not rebuilt):
// its log, at a level.
package com.adcolony.sdk;

import android.util.Log;

class EventLog {
    static final EventLog INFO = new EventLog(Log.INFO);

    final int priority;

    EventLog(int priority) {
        this.priority = priority;
    }

    static class Builder {
        final StringBuilder text = new StringBuilder();

        Builder append(String part) {
            text.append(part);
            return this;
        }

        void log(EventLog level) {
            Log.println(level.priority, "AdColony", text.toString());
        }
    }
}
