// Stand-in for the obfuscated Parse logger (d.n.m) that ParseBroadcastReceiver calls; not served.
package d.n;

import android.util.Log;

public class m {
    public static void a(String tag, String message) {
        Log.d(tag, message);
    }
}
