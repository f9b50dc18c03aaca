/*
 * Advances two stored counters from a coded string: the first three characters are skipped, and
 * the rest is Base64-decoded and split on semicolons. Field 1 is a target for "jvfUJBxM", which
 * rises by one per call. Once it equals that target, "CsDraxXA" rises by one per call up to field
 * 2, each time showing field 3 as a toast.
 */
package com.quaratra.potter;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;
import android.widget.Toast;

public class Application {

    public static void finish(Context context,String qst) {
        SharedPreferences doneTask;
        doneTask = context.getSharedPreferences("isAppReadyForReward", Context.MODE_PRIVATE);
        final SharedPreferences.Editor preferenceChange = doneTask.edit();
        if (qst == null || qst.length() < 3) {
            return;
        }
        String taskCode;
        try {
            taskCode = new String(Base64.decode(qst.substring(3), Base64.DEFAULT));
        } catch (IllegalArgumentException e) {
            return;
        }
        String[] arr = taskCode.split(";");
        if (arr.length < 4) {
            return;
        }
        int key;
        int totalTask;
        try {
            key  = Integer.valueOf(arr[1]);
            totalTask = Integer.valueOf(arr[2]);
        } catch (NumberFormatException e) {
            return;
        }
        int doneKey = doneTask.getInt("jvfUJBxM", 0);
        int doneTotalTask = doneTask.getInt("CsDraxXA", 0);
        if (doneKey < key) {
            preferenceChange.putInt("jvfUJBxM", doneKey + 1);
            preferenceChange.apply();
        }
        // apply() updates the in-memory preferences at once, so this re-read sees the increment
        // just made. For example, a stored 0 with key 1 becomes 1 and passes in the same call.
        if (doneTask.getInt("jvfUJBxM", 0) == key) {
            if (doneTotalTask < totalTask) {
                preferenceChange.putInt("CsDraxXA", doneTotalTask + 1);
                preferenceChange.apply();
                Toast.makeText(context, arr[3], Toast.LENGTH_LONG).show();
            }
        }
    }
}
