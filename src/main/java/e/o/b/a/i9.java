/*
 * Rebuilds a posted local event for one LocalEvent. onReceive parses the data extra and reads
 * param0, param1 and so on until one is missing. It takes each object from j9.a and lowers its
 * count in j9.c under the j9 class lock, then calls onEvent with the params in index order.
 */
package e.o.b.a;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dralatec.traceback.LocalEvent;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives one local event name and hands its data and params to the LocalEvent. A param is
 * dropped from j9 once every receiver counted at post time has taken it.
 */
public class i9 extends BroadcastReceiver {
    public final String a;
    public final LocalEvent b;

    public i9(String eventName, LocalEvent localEvent) {
        a = eventName;
        b = localEvent;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        JSONObject data;
        try {
            // A missing extra makes getStringExtra return null and the constructor throw; that and
            // malformed text both give an empty object.
            data = new JSONObject(intent.getStringExtra(l9.q));
        } catch (JSONException | NullPointerException e) {
            data = new JSONObject();
        }
        ArrayList<Object> params = new ArrayList<>();
        synchronized (j9.class) {
            for (int paramIndex = 0; intent.hasExtra(l9.r + paramIndex); paramIndex++) {
                String uniquePrefix = intent.getStringExtra(l9.r + paramIndex);
                params.add(j9.a.get(uniquePrefix));
                String countKey = a + j9.b("", -430473177, "", '\ufc19', "").intern() + uniquePrefix;
                Integer left = j9.c.get(countKey);
                // No count behaves like one left, so the object is dropped now; with 3 left the
                // count falls to 2.
                if (left == null || left <= 1) {
                    j9.a.remove(uniquePrefix);
                    j9.c.remove(countKey);
                } else {
                    j9.c.put(countKey, left - 1);
                }
            }
        }
        b.onEvent(data, params.toArray());
    }
}
