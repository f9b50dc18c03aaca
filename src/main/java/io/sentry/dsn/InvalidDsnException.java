/*
 * Exception for an invalid DSN, with three public constructors: no arguments, a message, and a
 * message plus a cause. Each public constructor passes startMeasure's result to a private
 * overload, so debug logging runs before the superclass constructor. It then calls stopMeasure
 * with the same signature string once construction finishes. The private overloads ask
 * isSdkEnabled whether to keep the caller's arguments. If it returns false, the message becomes a
 * fixed disabled notice.
 */
package io.sentry.dsn;

import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

public class InvalidDsnException extends RuntimeException {
    public InvalidDsnException() {
        this(startMeasure("Lio/sentry/dsn/InvalidDsnException;-><init>()V"));
        StartTimeStats.getInstance().stopMeasure("Lio/sentry/dsn/InvalidDsnException;-><init>()V");
    }

    private InvalidDsnException(StartTimeStats stats) {
        // With no message, an enabled check leaves the message null, while a disabled one still
        // gets the notice.
        super(isSdkEnabled("Lio/sentry/dsn/InvalidDsnException;-><init>()V") ? null : "SafeDK: SDK io.sentry has been disabled");
    }

    public InvalidDsnException(String s) {
        this(s, startMeasure("Lio/sentry/dsn/InvalidDsnException;-><init>(Ljava/lang/String;)V"));
        StartTimeStats.getInstance().stopMeasure("Lio/sentry/dsn/InvalidDsnException;-><init>(Ljava/lang/String;)V");
    }

    private InvalidDsnException(String s, StartTimeStats stats) {
        super(isSdkEnabled("Lio/sentry/dsn/InvalidDsnException;-><init>(Ljava/lang/String;)V") ? s : "SafeDK: SDK io.sentry has been disabled");
    }

    public InvalidDsnException(String s, Throwable throwable) {
        this(s, throwable, startMeasure("Lio/sentry/dsn/InvalidDsnException;-><init>(Ljava/lang/String;Ljava/lang/Throwable;)V"));
        StartTimeStats.getInstance().stopMeasure("Lio/sentry/dsn/InvalidDsnException;-><init>(Ljava/lang/String;Ljava/lang/Throwable;)V");
    }

    private InvalidDsnException(String s, Throwable throwable, StartTimeStats stats) {
        // The check is evaluated once and passed on as a boolean. Both the message and the cause
        // then depend on a single call, so its logging and measuring are not repeated for each
        // super argument.
        this(isSdkEnabled("Lio/sentry/dsn/InvalidDsnException;-><init>(Ljava/lang/String;Ljava/lang/Throwable;)V"), s, throwable);
    }

    // The cause is only attached when the SDK is enabled
    private InvalidDsnException(boolean enabled, String s, Throwable throwable) {
        super(enabled ? s : "SafeDK: SDK io.sentry has been disabled", enabled ? throwable : null);
    }

    // Logs the call and fetches the timing instance before delegating to a private constructor
    private static StartTimeStats startMeasure(String signature) {
        Logger.d("Sentry|SafeDK: Execution> " + signature);
        return StartTimeStats.getInstance();
    }

    /**
     * This logs the signature again, so every constructed instance produces two debug lines: one
     * from startMeasure and one from here.
     */
    private static boolean isSdkEnabled(String signature) {
        Logger.d("Sentry|SafeDK: Execution> " + signature);
        // The key prefixes the signature with "io.sentry|", for example
        // "io.sentry|Lio/sentry/dsn/InvalidDsnException;-><init>()V".
        return DexBridge.startMeasureIfSDKEnabled("io.sentry|" + signature);
    }
}
