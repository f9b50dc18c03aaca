// Stand-in for the Singular SDK's install-referrer receiver (net.pellato.sdk, not served): the
// referrer of the broadcast becomes one event kept by the Singular stand-in.
package net.pellato.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import org.json.JSONException;

public class InstallReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            Singular.events.add(Singular.event("__referrer__")
                    .put(HTTPConstants.PLAY_REFERRAL_ID_FIELD, intent.getStringExtra("referrer")));
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
