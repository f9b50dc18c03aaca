// Stand-in for the SafeDK runtime's file access gate (com.safedk.android.internal.partials.FilesBridge); not served.
package com.safedk.android.internal.partials;

public class FilesBridge {
    public static boolean isFilesEnabled(String sdkPackage) {
        return true;
    }
}
