package com.lantatra.providermanager;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

import java.util.List;

public class JudiContentResolver {
    public final Context context;

    public JudiContentResolver(Context context) {
        this.context = context;
    }

    public final String buildAuthority(String packageName) {
        return String.format("%s.judi", packageName);
    }

    public final Uri buildUri(String packageName) {
        return new Uri.Builder().
                scheme("content").
                authority(buildAuthority(packageName)).
                path("judi").
                build();
    }

    public final boolean containsKnownPrefix(String packageName) {
        // The name is lowercased so matching ignores case, and contains lets a prefix count
        // anywhere in the name, e.g. "com.Belbeza.app" matches "com.belbeza.".
        packageName = packageName.toLowerCase();

        for (String prefix: PackagePrefixes.PREFIXES) {
            if (packageName.contains(prefix))
                return true;
        }

        return false;
    }

    @SuppressWarnings("deprecation")
    public String findInstalledId() {
        List<ApplicationInfo> installedApplications = context.getPackageManager().
                getInstalledApplications(0);

        // Packages are visited in the package manager's list order, so when several apps hold
        // different values, that order decides which one wins.
        for (ApplicationInfo applicationInfo: installedApplications) {
            String packageName = applicationInfo.packageName;
            if (!containsKnownPrefix(packageName))
                continue;
            String id = queryIdFromProvider(packageName);
            if (id != null)
                return id;
        }

        return null;
    }

    public final String queryIdFromProvider(String packageName) {
        Cursor cursor = null;
        String result = null;

        // Any exception, such as a refused query, is logged and leaves result null, and finally
        // closes the cursor in every case.
        try {
            Uri uri = buildUri(packageName);
            cursor = context.getContentResolver().query(uri, new String[]{"judi"}, null, null, null);
            // Reads column 0 row by row until it finds a non-null string. Without a "judi" column
            // the result stays null.
            if (cursor != null && cursor.getColumnIndex("judi") != -1) {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    result = cursor.getString(0);
                    if (result != null)
                        break;
                    cursor.moveToNext();
                }
            }
        } catch (Exception e) {
            Log.e("JudiContentResolver", e.toString());
            e.printStackTrace();

        } finally {
            if (cursor != null)
                cursor.close();
        }
        return result;
    }
}
