// Stand-in for Firebase Performance Monitoring (com.google.firebase.perf.FirebasePerformance), which is not served:
// it keeps whether collection is on; there are no traces and nothing is sent.
package com.google.firebase.perf;

public class FirebasePerformance {
    private static final FirebasePerformance instance = new FirebasePerformance();
    private boolean performanceCollectionEnabled;

    public static FirebasePerformance getInstance() {
        return instance;
    }

    public void setPerformanceCollectionEnabled(boolean enabled) {
        performanceCollectionEnabled = enabled;
    }
}
