/*
 * A runtime exception whose constructor is wrapped in debug logging and timing. The public
 * constructor calls startMeasure, and the private constructor then picks the message through
 * messageIfEnabled. stopMeasure runs last, after construction. When the enabled check fails, the
 * caller's message is replaced by a fixed disabled notice.
 */
package io.sentry.connection;

import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

public class LockedDownException extends RuntimeException {
    public LockedDownException(String message) {
        // startMeasure runs as an argument of this(...), so its logging happens before the
        // superclass constructor. The StartTimeStats it returns is only a sequencing device.
        this(message, startMeasure());
        StartTimeStats.getInstance().stopMeasure("Lio/sentry/connection/LockedDownException;-><init>(Ljava/lang/String;)V");
    }

    /**
     * The stats parameter is ignored; it exists only so that startMeasure runs first.
     */
    private LockedDownException(String message, StartTimeStats stats) {
        super(messageIfEnabled(message));
    }

    // Logs the call and fetches the timing instance before delegating to the private constructor
    private static StartTimeStats startMeasure() {
        Logger.d("Sentry|SafeDK: Execution> Lio/sentry/connection/LockedDownException;-><init>(Ljava/lang/String;)V");
        return StartTimeStats.getInstance();
    }

    // Replaces the message when the SDK has been disabled
    private static String messageIfEnabled(String message) {
        Logger.d("Sentry|SafeDK: Execution> Lio/sentry/connection/LockedDownException;-><init>(Ljava/lang/String;)V");
        // The check key is the package name, a '|' and the constructor signature. If the check
        // returns true, "bad DSN" stays as the message; if it returns false, the disabled notice
        // is used.
        return DexBridge.startMeasureIfSDKEnabled("io.sentry|Lio/sentry/connection/LockedDownException;-><init>(Ljava/lang/String;)V") ? message : "SafeDK: SDK io.sentry has been disabled";
    }
}
