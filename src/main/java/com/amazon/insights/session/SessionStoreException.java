/*
 * An unchecked exception raised by the session store, built in the same gated way as its insights
 * siblings. Every public constructor routes through a private overload that takes a StartTimeStats
 * and calls DexBridge.startMeasureIfSDKEnabled with its own signature string. The public body then
 * logs and calls stopMeasure with that same string. The message-plus-cause and cause-only forms
 * pass the check result on to a boolean overload, which substitutes the disabled text and leaves
 * the cause unset when the SDK is off.
 */
package com.amazon.insights.session;

import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

/**
 * Thrown when an error occurs in the session store.
 *
 */
public class SessionStoreException extends RuntimeException {
    /**
     * Explicit serialization id; keep it stable so stored instances stay readable.
     */
    private static final long serialVersionUID = 1L;

    public SessionStoreException(String message) {
        // The StartTimeStats value is only an overload selector and is never used inside.
        this(message, StartTimeStats.getInstance());
        Logger.d("AmazonInsights|SafeDK: Execution> Lcom/amazon/insights/session/SessionStoreException;-><init>(Ljava/lang/String;)V");
        StartTimeStats.getInstance().stopMeasure("Lcom/amazon/insights/session/SessionStoreException;-><init>(Ljava/lang/String;)V");
    }

    private SessionStoreException(String message, StartTimeStats stats) {
		// If startMeasureIfSDKEnabled returns false, the caller's message is discarded and
		// replaced by the fixed disabled text.
		super(DexBridge.startMeasureIfSDKEnabled("com.amazon.insights|Lcom/amazon/insights/session/SessionStoreException;-><init>(Ljava/lang/String;)V") ? message : "SafeDK: SDK com.amazon.insights has been disabled");
        Logger.d("AmazonInsights|SafeDK: Execution> Lcom/amazon/insights/session/SessionStoreException;-><init>(Ljava/lang/String;)V");
    }

    public SessionStoreException(String message, Throwable cause) {
        this(message, cause, StartTimeStats.getInstance());
        Logger.d("AmazonInsights|SafeDK: Execution> Lcom/amazon/insights/session/SessionStoreException;-><init>(Ljava/lang/String;Ljava/lang/Throwable;)V");
        StartTimeStats.getInstance().stopMeasure("Lcom/amazon/insights/session/SessionStoreException;-><init>(Ljava/lang/String;Ljava/lang/Throwable;)V");
    }

    private SessionStoreException(String message, Throwable cause, StartTimeStats stats) {
		// One check decides both outcomes, which keeps the message and the cause consistent with
		// each other.
		this(message, cause, DexBridge.startMeasureIfSDKEnabled("com.amazon.insights|Lcom/amazon/insights/session/SessionStoreException;-><init>(Ljava/lang/String;Ljava/lang/Throwable;)V"));
        Logger.d("AmazonInsights|SafeDK: Execution> Lcom/amazon/insights/session/SessionStoreException;-><init>(Ljava/lang/String;Ljava/lang/Throwable;)V");
    }

    // A disabled SDK gets only the placeholder message, without the cause
    private SessionStoreException(String message, Throwable cause, boolean enabled) {
		super(enabled ? message : "SafeDK: SDK com.amazon.insights has been disabled");
        if (enabled) {
            // Legal because super(String) leaves the cause unset; initCause throws
            // IllegalStateException if the cause was already set.
            initCause(cause);
        }
    }

    public SessionStoreException(Throwable cause) {
        // Order: the enabled check runs in the private overload, and the log and stopMeasure run
        // afterwards here.
        this(cause, StartTimeStats.getInstance());
        Logger.d("AmazonInsights|SafeDK: Execution> Lcom/amazon/insights/session/SessionStoreException;-><init>(Ljava/lang/Throwable;)V");
        StartTimeStats.getInstance().stopMeasure("Lcom/amazon/insights/session/SessionStoreException;-><init>(Ljava/lang/Throwable;)V");
    }

    private SessionStoreException(Throwable cause, StartTimeStats stats) {
		this(cause, DexBridge.startMeasureIfSDKEnabled("com.amazon.insights|Lcom/amazon/insights/session/SessionStoreException;-><init>(Ljava/lang/Throwable;)V"));
        Logger.d("AmazonInsights|SafeDK: Execution> Lcom/amazon/insights/session/SessionStoreException;-><init>(Ljava/lang/Throwable;)V");
    }

    // A disabled SDK gets only the placeholder message, without the cause
    private SessionStoreException(Throwable cause, boolean enabled) {
		// A null cause gives a null message and cause; otherwise the message is cause.toString(),
		// such as "java.lang.IllegalStateException: bad".
		super(enabled ? (cause == null ? null : cause.toString()) : "SafeDK: SDK com.amazon.insights has been disabled");
        if (enabled) {
            initCause(cause);
        }
    }

}
