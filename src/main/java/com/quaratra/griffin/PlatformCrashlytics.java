/*
 * Wraps Firebase Crashlytics and Analytics behind static calls that do nothing until init has run
 * with the crashlyticsEnabled preference on. init turns on collection, sets crashlyticsStarted and
 * creates the shared Analytics instance. Every other Crashlytics call here checks that flag first,
 * so anything logged before init, or with the preference off, is dropped. Logs, custom keys,
 * recorded exceptions and built-up error reports all go to the one Crashlytics instance.
 * logTrackingEvent turns a JSON event into an Analytics event plus a breadcrumb log.
 */
package com.quaratra.griffin;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONObject;

public class PlatformCrashlytics {

    /**
     * Created lazily by getAnalyticsInstance from the initial activity's application context; null
     * until first requested.
     */
    public static FirebaseAnalytics analytics;
    /**
     * Set only by init, after collection is enabled; every Crashlytics call in this class checks
     * it.
     */
    public static boolean crashlyticsStarted;

    public static void addLog(final String message)
    {
        if (isCrashlyticsStarted())
        {
            FirebaseCrashlytics.getInstance().log(message);
        }
    }

    /**
     * Throws a RuntimeException to test crash reporting end to end; before init it does nothing,
     * so the test crash only happens when a report can be sent.
     */
    public static void crash()
    {
        if (isCrashlyticsStarted())
        {
            throw new RuntimeException("PlatformCrashlytics: Test Crash");
        }
    }

    public static FirebaseAnalytics getAnalyticsInstance()
    {
        if (analytics == null)
        {
            analytics = FirebaseAnalytics.getInstance(PlatformUtils.getInitialActivity().getApplicationContext());
        }
        return analytics;
    }

    public static void init()
    {
        if (!isCrashlyticsEnabled())
        {
            return;
        }

        FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
        // Collection is switched on and the flag set before the addLog below, because addLog drops
        // messages while the flag is false.
        crashlytics.setCrashlyticsCollectionEnabled(true);
        crashlyticsStarted = true;
        if (crashlytics.didCrashOnPreviousExecution())
        {
            addLog("Crashed on previous execution");
        }

        getAnalyticsInstance();
    }

    public static boolean isCrashlyticsEnabled()
    {
        return PlatformUtils.getBooleanPreference("crashlyticsEnabled", true);
    }

    public static boolean isCrashlyticsStarted()
    {
        return crashlyticsStarted;
    }

    public static void logException(final Exception exception, final String message)
    {
        if (isCrashlyticsStarted())
        {
            if (message != null)
            {
                addLog(message);
            }
            FirebaseCrashlytics.getInstance().recordException(exception);
        }
    }

    public static void logTrackingEvent(final String jsonPayload)
    {
        // The Analytics instance is fetched, and created if needed, before the started check.
        FirebaseAnalytics analytics = getAnalyticsInstance();
        if (isCrashlyticsStarted() && analytics != null)
        {
            try
            {
                final JSONObject jsonObject = new JSONObject(jsonPayload);
                // The opt getters don't throw on a missing key; payload_json comes back null when
                // absent.
                final String eventT = jsonObject.optString("event_type");
                final String object_id = jsonObject.optString("object_id");
                final JSONObject payload_json = jsonObject.optJSONObject("payload_json");

                Bundle bundle = new Bundle();
                if (object_id != null) { bundle.putString("object_id", object_id); }
                // Stored as JSON text indented four spaces per level.
                if (payload_json != null) { bundle.putString("payload_json", payload_json.toString(4)); }

                try {
                    // optDouble gives NaN when USD is missing or not a number, and the check below
                    // rejects that. When payload_json is null this line throws, and the empty
                    // catch leaves the bundle without price fields. Example: {"USD": 4.99} adds
                    // currency USD, with value and price both 4.99.
                    double usdTotal = payload_json.optDouble("USD");
                    if (!Double.isNaN(usdTotal) && !Double.isInfinite(usdTotal) && usdTotal > 0) {
                        bundle.putString(FirebaseAnalytics.Param.CURRENCY, "USD");
                        bundle.putDouble(FirebaseAnalytics.Param.VALUE, usdTotal);
                        bundle.putDouble(FirebaseAnalytics.Param.PRICE, usdTotal);
                    }
                }
                catch (Exception e) {}

                analytics.logEvent(eventT, bundle);
                addLog( "type: "+eventT+", id: "+object_id);
            }
            catch(Exception e)
            {
                addLog(jsonPayload);
                reportError("logTrackingEvent exception:", e.toString(), 0);
            }
        }
    }

    public static void reportError(final String type, final String message, final int errorCode)
    {
        if (isCrashlyticsStarted())
        {
            try {
                addLog(message +" : "+ errorCode);
                // The exception's message is the error type, and its stack trace starts as this
                // method's own frames.
                Exception e = new Exception(type);

                // Put the real error message into the stack trace too.
                String fake_file = type == null ? "Unknown Error Type" : type;
                String real_message = message == null ? "Unknown Error Message" : message;

                ArrayList<StackTraceElement> stackList = new ArrayList<StackTraceElement>(Arrays.asList(e.getStackTrace()));
                // Prepends a frame whose class and file are the type and whose method is the
                // message, so the report's top frame shows both; line -1 means no line number. The
                // null fallbacks above are needed because StackTraceElement rejects a null class
                // or method name.
                stackList.add(0, new StackTraceElement(fake_file,real_message, fake_file,-1));
                StackTraceElement[] stackArray = new StackTraceElement[stackList.size()];
                e.setStackTrace(stackList.toArray(stackArray));

                FirebaseCrashlytics.getInstance().recordException(e);
            }
            catch ( Exception crashReportException ){
                FirebaseCrashlytics.getInstance().recordException(crashReportException);
            }
        }
    }

    public static void setAllowAdPersonalizationSignals(final boolean consent)
    {
        if (isCrashlyticsStarted())
        {
            FirebaseAnalytics analytics = getAnalyticsInstance();
            analytics.setUserProperty("allow_personalized_ads", consent ? "true" : "false");
        }
    }

    /**
     * The typed custom keys are attached to later crash reports; each setter drops its value
     * before init.
     */
    public static void setBooleanValue(final String key, final boolean value) {
        if (isCrashlyticsStarted()) {
            FirebaseCrashlytics.getInstance().setCustomKey(key, value);
        }
    }

    public static void setFloatValue(final String key, final float value) {
        if (isCrashlyticsStarted()) {
            FirebaseCrashlytics.getInstance().setCustomKey(key, value);
        }
    }

    public static void setIntValue(final String key, final int value) {
        if (isCrashlyticsStarted()) {
            FirebaseCrashlytics.getInstance().setCustomKey(key, value);
        }
    }

    public static void setStringValue(final String key, final String value) {
        if (isCrashlyticsStarted()) {
            FirebaseCrashlytics.getInstance().setCustomKey(key, value);
        }
    }

    public static void setUserIdentifier(final String identifier)
    {
        if (isCrashlyticsStarted())
        {
            FirebaseCrashlytics.getInstance().setUserId(identifier);
        }
    }
}
