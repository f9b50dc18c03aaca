/*
 * An exception type whose constructors log, time themselves and swap in a fixed message when the
 * SDK is reported disabled. Each public constructor logs, fetches the shared StartTimeStats and
 * delegates to a private twin. The twin logs again and asks DexBridge whether the SDK is enabled,
 * which also starts measurement, while choosing the message passed to Exception. It then stops the
 * measurement under the constructor's descriptor.
 */
package com.google.android.gms.auth;

import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

public class GoogleAuthException extends Exception {
    public GoogleAuthException() {
        // A helper call is used here because no statement may come before this(...).
        this(logAndGetStats("GoogleAccountLogin|SafeDK: Execution> Lcom/google/android/gms/auth/GoogleAuthException;-><init>()V"));
    }

    private GoogleAuthException(StartTimeStats stats) {
        // When the SDK is enabled the message is null; otherwise the disabled notice becomes it.
        super(logAndCheckEnabled("GoogleAccountLogin|SafeDK: Execution> Lcom/google/android/gms/auth/GoogleAuthException;-><init>()V", "com.google.android.gms.auth|Lcom/google/android/gms/auth/GoogleAuthException;-><init>()V") ? null : "SafeDK: SDK com.google.android.gms.auth has been disabled");
        stats.stopMeasure("Lcom/google/android/gms/auth/GoogleAuthException;-><init>()V");
    }

    public GoogleAuthException(String message) {
        this(message, logAndGetStats("GoogleAccountLogin|SafeDK: Execution> Lcom/google/android/gms/auth/GoogleAuthException;-><init>(Ljava/lang/String;)V"));
    }

    private GoogleAuthException(String message, StartTimeStats stats) {
        // An enabled SDK keeps the caller's message, so "bad token" stays "bad token"; a disabled
        // one replaces it.
        super(logAndCheckEnabled("GoogleAccountLogin|SafeDK: Execution> Lcom/google/android/gms/auth/GoogleAuthException;-><init>(Ljava/lang/String;)V", "com.google.android.gms.auth|Lcom/google/android/gms/auth/GoogleAuthException;-><init>(Ljava/lang/String;)V") ? message : "SafeDK: SDK com.google.android.gms.auth has been disabled");
        stats.stopMeasure("Lcom/google/android/gms/auth/GoogleAuthException;-><init>(Ljava/lang/String;)V");
    }

    // Runs before the delegating constructor call: log, then fetch the timing stats.
    private static StartTimeStats logAndGetStats(String logMessage) {
        Logger.d(logMessage);
        return StartTimeStats.getInstance();
    }

    // Runs before the superclass call: log, then start measuring if the SDK is enabled.
    private static boolean logAndCheckEnabled(String logMessage, String measureKey) {
        Logger.d(logMessage);
        return DexBridge.startMeasureIfSDKEnabled(measureKey);
    }
}
