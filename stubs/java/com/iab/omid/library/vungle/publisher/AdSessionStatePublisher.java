// Stand-in for the Open Measurement SDK bundled in the Vungle SDK (com.iab.omid.library.vungle, not served): publishes
// a session's native view state (a) or its empty state (b); it keeps the last one published with its time.
package com.iab.omid.library.vungle.publisher;

public class AdSessionStatePublisher {
    public String state;
    public long timestamp;

    public void a(String state, long timestamp) {
        this.state = state;
        this.timestamp = timestamp;
    }

    public void b(String state, long timestamp) {
        a(state, timestamp);
    }
}
