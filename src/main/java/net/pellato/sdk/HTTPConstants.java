/*
 * Holds the string keys, event names, counter names, debug tags and timeout numbers as
 * compile-time constants, plus one array that only the static initializer fills. The static block
 * logs first, then asks SafeDK whether the SDK is enabled, and only then times a call to the
 * helper that fills EVENT_ATTRIBUTE_FIELDS. Reading a static final String or int constant does not
 * initialize the class in Java, because the value is inlined at the caller. Only touching a
 * non-constant member, such as the array, runs that block.
 */
package net.pellato.sdk;

import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

public class HTTPConstants {

    /**
     * A plain int with no unit attached, so a caller whose API takes milliseconds must scale it,
     * for example 30 to 30000.
     */
    public static final int HTTP_CONNECTION_TIMEOUT_SECONDS = 30;

    /**
     * Twice the connection value, 60 against 30, held in the same kind of unitless int.
     */
    public static final int HTTP_SESSION_TIMEOUT_SECONDS = 60;

    public static final String SDK_VERSION_FIELD = "sdk_version";

    public static final String SANDBOX_FIELD = "sandbox";

    public static final String MODEL_FIELD = "model";

    public static final String ANDROID_VERSION_FIELD = "android_version";

    public static final String ANDROID_ID_FIELD = "android_id";

    public static final String MAC_ADDRESS_FIELD = "mac_address";

    public static final String PACKAGE_NAME_FIELD = "package_name";

    public static final String API_KEY_FIELD = "api_key";

    public static final String APP_ID_FIELD = "app_id";

    public static final String SINGULAR_ID_FIELD = "singular_id";
    /**
     * The constant's name differs from the key it carries, which is "user_id".
     */
    public static final String CUSTOM_USER_ID_FIELD = "user_id";

    public static final String APP_VERSION_CODE_FIELD = "app_version_code";

    public static final String APP_VERSION_NAME_FIELD = "app_version_name";

    public static final String SESSION_ID_FIELD = "session_id";

    public static final String SDK_EVENT_ID_FIELD = "sdk_event_id";

    public static final String EVENT_NAME_FIELD = "event_name";

    public static final String EVENT_PROPERTIES_FIELD = "event_properties";

    // Stays null when the SDK is disabled by SafeDK
    public static String EVENT_ATTRIBUTE_FIELDS[];

    /**
     * The key written is "referral_id", shorter than the constant's name.
     */
    public static final String PLAY_REFERRAL_ID_FIELD = "referral_id";

    public static final String IS_SPECIAL_EVENT_FIELD = "is_special_event";

    public static final String PRODUCT_ID_FIELD = "product_id";

    public static final String REVENUE_FIELD = "revenue";

    public static final String PURCHASE_RECEIPT_FIELD = "purchase_receipt";

    public static final String PURCHASE_RECEIPT_SIGNATURE_FIELD = "purchase_receipt_signature";

    public static final String CURRENCY_FIELD = "currency";

    public static final String QUANTITY_FIELD = "quantity";

    public static final String EVENTS = "events";

    public static final String EVENT_URL = "https://t.pellato.net/v2/events";
    public static final String LOGS_URL = "https://t.pellato.net/v2/logs";

    public static final String EVENT_TIMESTAMP_FIELD = "event_timestamp_s";

    /**
     * Unlike most keys here, this constant's name has no _FIELD suffix, though its value is still
     * a key string.
     */
    public static final String SEND_TIMESTAMP_S = "send_timestamp_s";

    public static final String SUBMIT_VERBOSE_RESPONSE_FIELD = "submit_verbose";

    public static final String DEEP_LINK_URL_FIELD = "url";

    public static final String DEEP_URL_EVENT_NAME = "DEEP_URL";

    public static final String REVENUE_EVENT_NAME = "REVENUE";

    public static final String SESSION_START_EVENT_NAME = "SESSION_START";

    public static final String SESSION_END_EVENT_NAME = "SESSION_END";

    public static final String SESSION_PAUSE_EVENT_NAME = "SESSION_PAUSE";

    public static final String GOT_PLAY_REFERRER_EVENT_NAME = "GOT_PLAY_REFERRER";
    /**
     * The debug and exception event names below use a different prefix style from the session
     * event names above, so look them up by constant and not by pattern.
     */
    public static final String INTERNAL_DEBUG_EVENT_NAME = "SINGULAR_INTERNAL_DEBUG_EVENT";
    public static final String INTERNAL_DEBUG_VARS_FIELD = "debug_vars";

    public static final String INTERNAL_DEBUG_EVENT_MESSAGE_FIELD = "message";
    public static final String INTERNAL_DEBUG_EVENT_TAG_FIELD = "tag";
    public static final String INTERNAL_EXCEPTION_EVENT_NAME = "SINGULAR_INTERNAL_EXCEPTION";
    public static final String INTERNAL_EXCEPTION_STACKTRACE_FIELD = "exception_stacktrace";

    public static final String INTERNAL_EXCEPTION_MESSAGE_FIELD = "exception_message";

    public static final String LIMIT_AD_TRACKING_ENABLED_DEBUG = "LimitAdTrackingEnabled";

    public static final String NO_PLAY_SERVICES_DEBUG = "NoPlayServices";

    public static final String GAID_INVOKE_ERROR_DEBUG = "GAIDInvocationError";

    public static final String COULD_NOT_GEOCODE_LOCATION_DEBUG = "CouldNotGeocodeLocation";

    public static final String LAST_SESSION_START_S_FIELD = "last_session_start_s";
    public static final String LAST_SESSION_PAUSE_S_FIELD = "last_session_pause_s";
    public static final String LAST_SESSION_ID_FIELD = "last_session_id";

    public static final String TWITTER_ID_FIELD = "twitter_user_id";
    public static final String GOOGLE_ID_FIELD = "google_user_id";
    public static final String FB_ID_FIELD = "fb_user_id";

    public static final String ADVERTISING_ID_FIELD = "google_advertising_id";

    public static final String FIRST_INSTALL_TIME_FIELD = "first_install_time";
    /**
     * The key text says install time even though the constant's name says update time, so matching
     * must use the string value.
     */
    public static final String LAST_UPDATE_TIME_FIELD = "last_install_time";

    /**
     * The counter names that follow are separate strings from this key, and nothing in this class
     * nests them under it.
     */
    public static final String COUNTERS_FIELD = "counters";
    public static final String SESSION_COUNTER = "session_count";
    public static final String FAILED_SENDS_COUNTER = "failed_sends";
    public static final String TOTAL_SUCCESSFUL_SENDS_COUNTER = "total_successful_sends";
    public static final String EXCEPTION_COUNTER = "exception_count";
    public static final String EVENT_STORE_FULL_COUNTER = "event_store_was_full";
    public static final String EVENTS_WAITING_IN_QUEUE_COUNTER = "events_waiting_in_queue";
    public static final String TOTAL_EVENTS_SINCE_INSTALL_COUNTER = "total_events_since_install";

    public static final String LOG_LINES_FIELD = "lines";


    public static final String LANGUAGE_FIELD = "language";
    public static final String LOCALE_COUNTRY_FIELD = "locale_country";
    public static final String NETWORK_COUNTRY_FIELD = "network_country";
    public static final String SIM_COUNTRY_FIELD = "sim_country";
    public static final String LOCATION_COUNTRY_FIELD = "location_country";

    public static final String BRAND_FIELD = "brand";
    public static final String MANUFACTURER_FIELD = "manufacturer";
    public static final String CARRIER_NAME_FIELD = "carrier_name";

    public static final String SINGULAR_SDK_VERSION_FIELD = "singular_sdk_version";

    public static final String FACEBOOK_ATTRIBUTION_ID_FIELD = "facebook_attribution_id";

    static {
        // Logging happens before the enabled check, so this line runs even when the array is left
        // null.
        Logger.d("Singular|SafeDK: Execution> Lnet/pellato/sdk/HTTPConstants;-><clinit>()V");
        // When this returns false, the helper is skipped and EVENT_ATTRIBUTE_FIELDS keeps its
        // default null, so readers must handle null.
        if (DexBridge.isSDKEnabled("net.pellato.sdk")) {
            StartTimeStats instance = StartTimeStats.getInstance();
            // startMeasure takes the package name and the method signature, while stopMeasure
            // below takes only the signature, which must match exactly to close the same
            // measurement.
            instance.startMeasure("net.pellato.sdk", "Lnet/pellato/sdk/HTTPConstants;-><clinit>()V");
            safedk_HTTPConstants_clinit_99a84889331489f1a5de0235fa8c4a4e();
            instance.stopMeasure("Lnet/pellato/sdk/HTTPConstants;-><clinit>()V");
        }
    }

    /**
     * Package-private and not guarded, so a second call replaces the array with a new one rather
     * than reusing the old one.
     */
    static void safedk_HTTPConstants_clinit_99a84889331489f1a5de0235fa8c4a4e() {
        // Indices start at zero but the names start at one, so index 0 gives "event_attribute1"
        // and index 4 gives "event_attribute5".
        EVENT_ATTRIBUTE_FIELDS = new String[]{"event_attribute1", "event_attribute2",
                "event_attribute3", "event_attribute4", "event_attribute5"};
    }

}
