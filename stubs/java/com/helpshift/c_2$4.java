// Stand-in for the obfuscated Helpshift SDK's push runnable (com.helpshift.c$4), not served: hands
// the push intent's extras to the push entry.
package com.helpshift;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class c_2$4 implements Runnable {
    private final Context context;
    private final Intent intent;

    public c_2$4(Context context, Intent intent) {
        this.context = context;
        this.intent = intent;
    }

    @Override
    public void run() {
        Map<String, String> data = new HashMap<>();
        Bundle extras = intent.getExtras();
        for (String key : extras.keySet()) {
            data.put(key, String.valueOf(extras.get(key)));
        }
        com.helpshift.a.a(context, data);
    }
}
