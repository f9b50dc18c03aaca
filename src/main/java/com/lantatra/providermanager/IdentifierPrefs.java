/*
 * Reads and writes one string under key "judi" in a private preferences file. Both methods open
 * the file by the same literal name, so the name and key must stay in step.
 */
package com.lantatra.providermanager;

import android.content.Context;
import android.content.SharedPreferences;

public class IdentifierPrefs {
    public final Context context;

    public IdentifierPrefs(Context context) {
        this.context = context;
    }

    public String getStoredId() {
        SharedPreferences prefs = context.getSharedPreferences("BELBEZA_UNIQUE_DEVICE_IDENTIFIER",
                Context.MODE_PRIVATE);

        return prefs.getString("judi", null);
    }

    public void storeId(String id) {
        SharedPreferences prefs = context.getSharedPreferences("BELBEZA_UNIQUE_DEVICE_IDENTIFIER", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("judi", id);
        // apply updates the in-memory value at once and writes it to disk in the background.
        editor.apply();
    }
}
