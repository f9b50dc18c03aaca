// Stand-in for the SafeDK runtime's ad creative inspection (com.safedk.android.analytics.brandsafety.creatives.CreativeInfoManager);
// not served. Streams are handed back unchanged.
package com.safedk.android.analytics.brandsafety.creatives;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.Map;

public class CreativeInfoManager {
    public static FileOutputStream a(String sdkPackage, String path, FileOutputStream stream) {
        return stream;
    }

    public static OutputStream a(String sdkPackage, String url, OutputStream stream) {
        return stream;
    }

    public static InputStream a(String sdkPackage, String url, InputStream stream, Map<String, List<String>> headers) {
        return stream;
    }

    public static void a(String sdkPackage, String url) {
    }
}
