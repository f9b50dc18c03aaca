/*
 * Enables collection on the shared FirebasePerformance instance each time init is called.
 */
package com.quaratra.griffin;

import com.google.firebase.perf.FirebasePerformance;

/**
 * Starts Firebase performance monitoring.
 */
public class PlatformPerformance {

    public static void init()
    {
        FirebasePerformance.getInstance().setPerformanceCollectionEnabled(true);
    }
}
