// Stand-in for the legacy C2DM client library's service base (com.google.android.c2dm), never
// published to a registry: only the wake lock that C2DMBroadcastReceiver keeps here. The relay is
// not declared in the manifest; GCM's broadcasts go to HPGCMBroadcastReceiver.
package com.google.android.c2dm;

import android.os.PowerManager;

public abstract class C2DMBaseReceiver {
    public static PowerManager.WakeLock a;
}
