// Stand-in for the Adjust Android SDK 4.x (com.adjust.sdk, not served on Maven Central): an
// attribution service is not rebuilt; this keeps what the app hands to it, sending nothing.
package com.adjust.sdk;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Adjust {
    public static AdjustConfig config;
    public static final Map<String, String> sessionCallbackParameters = new LinkedHashMap<>();
    public static final List<AdjustEvent> events = new ArrayList<>();
    public static AdjustThirdPartySharing thirdPartySharing;
    public static boolean resumed;
    public static String referrer;

    public static void onCreate(AdjustConfig adjustConfig) {
        config = adjustConfig;
    }

    public static void addSessionCallbackParameter(String key, String value) {
        sessionCallbackParameters.put(key, value);
    }

    public static void trackThirdPartySharing(AdjustThirdPartySharing sharing) {
        thirdPartySharing = sharing;
    }

    public static void trackEvent(AdjustEvent event) {
        events.add(event);
    }

    public static void onResume() {
        resumed = true;
    }

    public static void onPause() {
        resumed = false;
    }
}
