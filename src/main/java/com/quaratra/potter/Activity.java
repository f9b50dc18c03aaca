/*
 * Counts calls in private SharedPreferences and shows a toast once a target count taken from an
 * encoded string is reached. start skips the first three characters of wbs, Base64-decodes the
 * rest and splits it on semicolons: field 1 is K, field 2 is N, field 3 is the toast text.
 */
package com.quaratra.potter;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;
import android.widget.Toast;

public class Activity {


    public static void start(Context context, String wbs) {
        SharedPreferences isAdsReadyForReward = context.getSharedPreferences("isAdsReadyForReward", 0);
        final SharedPreferences.Editor editor = isAdsReadyForReward.edit();

        // wbs needs at least three characters, and the decoded text needs four fields with
        // integers in fields 1 and 2, or this throws.
        String sProofUntilNuke = wbs.substring(3);
        String code = new String(Base64.decode(sProofUntilNuke, 0));
        String[] channels = code.split(";");

        int K = Integer.valueOf(channels[1]);
        int N = Integer.valueOf(channels[2]);

        // k counts calls up to K; g counts toasts shown after k reached K, up to N.
        int successfulK =  isAdsReadyForReward.getInt("k", 0);
        int successfulN =  isAdsReadyForReward.getInt("g", 0);

        if (successfulK < K) {
            editor.putInt("k", successfulK + 1);
            editor.apply();
        }

        // apply() updates the in-memory values at once, so this re-read sees the increment above.
        // Example K=2, N=1: first call k=1, no toast; second call k=2, g=1, toast; later calls
        // change nothing.
        if (isAdsReadyForReward.getInt("k", 0) == K && successfulN < N) {
            editor.putInt("g", successfulN + 1);
            editor.apply();
            Toast.makeText(context, channels[3], Toast.LENGTH_LONG).show();
        }
    }
}
