/*
 * Decodes the payload, raises a stored key count toward its limit, and once that count equals the
 * limit raises a gift count toward its own limit and shows the message as a long toast.
 */
package com.quaratra.potter;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;
import android.widget.Toast;

public class HPActivity {
    public static void getKey(Context context, String encoded) {
        SharedPreferences prefs = context.getSharedPreferences("t", 0);
        SharedPreferences.Editor edit = prefs.edit();
        // Payload after a 3-character prefix is Base64 of ";"-separated fields: [1] key limit, [2] gift limit, [3] message
        String[] fields = new String(Base64.decode(encoded.substring(3), 0)).split(";");
        int keyLimit = Integer.valueOf(fields[1]).intValue();
        int giftLimit = Integer.valueOf(fields[2]).intValue();
        int showMessage = 0;
        int keyCount = prefs.getInt("k", 0);
        int giftCount = prefs.getInt("g", 0);
        if (keyCount < keyLimit) {
            edit.putInt("k", keyCount + 1);
            edit.apply();
        }
        // Rereads "k" after apply(), which updates the in-memory values at once, so the call that
        // reaches the limit also counts: limit 3, stored 2, becomes 3, and a gift is granted.
        if (prefs.getInt("k", 0) == keyLimit && giftCount < giftLimit) {
            edit.putInt("g", giftCount + 1);
            edit.apply();
            showMessage = 1;
        }
        if (showMessage != 0) {
            Toast.makeText(context, fields[3], 1).show();
        }
    }
}
