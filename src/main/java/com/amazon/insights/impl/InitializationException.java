/*
 * An unchecked exception for initialization failures, with two public constructors. Each one
 * delegates to a private StartTimeStats overload that runs DexBridge.startMeasureIfSDKEnabled for
 * com.amazon.insights and logs. Back in the public body, the code logs again and calls stopMeasure
 * with the matching signature. A disabled SDK yields the fixed disabled-SDK message.
 */
package com.amazon.insights.impl;

import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

/**
 * Represents an error in the client initialization process.
 *
 */
public class InitializationException extends RuntimeException {

    private static final long serialVersionUID = 2413377589460950524L;

    public InitializationException(String message) {
        // The private overload runs first and makes the enabled check. Only after it returns do
        // the log and stopMeasure below run, so the stop always follows the start.
        this(message, StartTimeStats.getInstance());
        Logger.d("AmazonInsights|SafeDK: Execution> Lcom/amazon/insights/impl/InitializationException;-><init>(Ljava/lang/String;)V");
        StartTimeStats.getInstance().stopMeasure("Lcom/amazon/insights/impl/InitializationException;-><init>(Ljava/lang/String;)V");
    }

    private InitializationException(String message, StartTimeStats stats) {
		// The check result is used inline because code cannot run before super in a constructor.
		super(DexBridge.startMeasureIfSDKEnabled("com.amazon.insights|Lcom/amazon/insights/impl/InitializationException;-><init>(Ljava/lang/String;)V") ? message : "SafeDK: SDK com.amazon.insights has been disabled");
        Logger.d("AmazonInsights|SafeDK: Execution> Lcom/amazon/insights/impl/InitializationException;-><init>(Ljava/lang/String;)V");
    }

    /**
     * Create an InitializationException with a message and a cause.
     */
    public InitializationException(String message, Throwable cause) {
        this(message, cause, StartTimeStats.getInstance());
        Logger.d("AmazonInsights|SafeDK: Execution> Lcom/amazon/insights/impl/InitializationException;-><init>(Ljava/lang/String;Ljava/lang/Throwable;)V");
        StartTimeStats.getInstance().stopMeasure("Lcom/amazon/insights/impl/InitializationException;-><init>(Ljava/lang/String;Ljava/lang/Throwable;)V");
    }

    private InitializationException(String message, Throwable cause, StartTimeStats stats) {
		// The enabled flag travels to the boolean overload so it can decide both the message and
		// the cause from one check.
		this(message, cause, DexBridge.startMeasureIfSDKEnabled("com.amazon.insights|Lcom/amazon/insights/impl/InitializationException;-><init>(Ljava/lang/String;Ljava/lang/Throwable;)V"));
        Logger.d("AmazonInsights|SafeDK: Execution> Lcom/amazon/insights/impl/InitializationException;-><init>(Ljava/lang/String;Ljava/lang/Throwable;)V");
    }

    // A disabled SDK gets only the placeholder message, without the cause
    private InitializationException(String message, Throwable cause, boolean enabled) {
		super(enabled ? message : "SafeDK: SDK com.amazon.insights has been disabled");
        if (enabled) {
            // Skipped when disabled, so getCause() then returns null.
            initCause(cause);
        }
    }

}
