// Stand-in for the obfuscated Helpshift SDK's push entry (com.helpshift.a), not served. Helpshift's
// support service can't be had here, so a support push is only logged, never shown.
package com.helpshift;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class a {
    public static void a(Context context, Map<String, String> data) {
        Log.i("Helpshift", "push for issue " + data.get("issue_id"));
    }
}
