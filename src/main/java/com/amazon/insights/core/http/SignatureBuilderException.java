/*
 * Defines a package-private checked exception whose message and cause depend on whether the
 * com.amazon.insights SDK is enabled, and logs and times each construction. A public constructor
 * logs an execution line, fetches the shared StartTimeStats and passes it to a private
 * constructor. The private constructor's super or this argument logs again and calls
 * DexBridge.startMeasureIfSDKEnabled, and the returned flag picks the real message or the disabled
 * one. The order is fixed: the measure starts while the superclass constructor's arguments are
 * evaluated, and the stats instance stops it after that constructor returns.
 */
package com.amazon.insights.core.http;

import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

class SignatureBuilderException extends Exception
{
    private static final long serialVersionUID = 1L;
    
    /**
     * This replaces the caller's message and the cause's text whenever the SDK is reported
     * disabled. For example, new SignatureBuilderException("bad key") then reports only this
     * string.
     */
    private static final String SDK_DISABLED_MESSAGE = "SafeDK: SDK com.amazon.insights has been disabled";
    
    public SignatureBuilderException() {
        // The helper sits in the argument position because no statement may run before this(...).
        // Its result is carried down so the private constructor can stop the measure.
        this(startTimeStats("AmazonInsights|SafeDK: Execution> Lcom/amazon/insights/core/http/SignatureBuilderException;-><init>()V"));
    }
    
    private SignatureBuilderException(final StartTimeStats stats) {
        // Enabled gives a null message, the same as a bare Exception().
        super(startMeasure("AmazonInsights|SafeDK: Execution> Lcom/amazon/insights/core/http/SignatureBuilderException;-><init>()V",
                "com.amazon.insights|Lcom/amazon/insights/core/http/SignatureBuilderException;-><init>()V") ? null : SDK_DISABLED_MESSAGE);
        stats.stopMeasure("Lcom/amazon/insights/core/http/SignatureBuilderException;-><init>()V");
    }
    
    public SignatureBuilderException(final String message) {
        this(message, startTimeStats("AmazonInsights|SafeDK: Execution> Lcom/amazon/insights/core/http/SignatureBuilderException;-><init>(Ljava/lang/String;)V"));
    }
    
    private SignatureBuilderException(final String message, final StartTimeStats stats) {
        // Tracing it: enabled with message "m" gives getMessage() equal to "m", while disabled
        // gives the fixed message whatever "m" is.
        super(startMeasure("AmazonInsights|SafeDK: Execution> Lcom/amazon/insights/core/http/SignatureBuilderException;-><init>(Ljava/lang/String;)V",
                "com.amazon.insights|Lcom/amazon/insights/core/http/SignatureBuilderException;-><init>(Ljava/lang/String;)V") ? message : SDK_DISABLED_MESSAGE);
        stats.stopMeasure("Lcom/amazon/insights/core/http/SignatureBuilderException;-><init>(Ljava/lang/String;)V");
    }
    
    public SignatureBuilderException(final String message, final Throwable ex) {
        this(message, ex, startTimeStats("AmazonInsights|SafeDK: Execution> Lcom/amazon/insights/core/http/SignatureBuilderException;-><init>(Ljava/lang/String;Ljava/lang/Throwable;)V"));
    }
    
    private SignatureBuilderException(final String message, final Throwable ex, final StartTimeStats stats) {
        // Only the enabled flag is forwarded, because the cause can be set only after super and
        // must be withheld when the SDK is disabled.
        this(message, ex, startMeasure("AmazonInsights|SafeDK: Execution> Lcom/amazon/insights/core/http/SignatureBuilderException;-><init>(Ljava/lang/String;Ljava/lang/Throwable;)V",
                "com.amazon.insights|Lcom/amazon/insights/core/http/SignatureBuilderException;-><init>(Ljava/lang/String;Ljava/lang/Throwable;)V"));
        stats.stopMeasure("Lcom/amazon/insights/core/http/SignatureBuilderException;-><init>(Ljava/lang/String;Ljava/lang/Throwable;)V");
    }
    
    // With the SDK disabled only the disabled message is kept, and no cause is set.
    private SignatureBuilderException(final String message, final Throwable ex, final boolean sdkEnabled) {
        super(sdkEnabled ? message : SDK_DISABLED_MESSAGE);
        if (sdkEnabled) {
            initCause(ex);
        }
    }
    
    public SignatureBuilderException(final Throwable ex) {
        this(ex, startTimeStats("AmazonInsights|SafeDK: Execution> Lcom/amazon/insights/core/http/SignatureBuilderException;-><init>(Ljava/lang/Throwable;)V"));
    }
    
    private SignatureBuilderException(final Throwable ex, final StartTimeStats stats) {
        // This routes to the boolean overload, so the message mirrors Exception(Throwable) while
        // the cause stays conditional.
        this(ex, startMeasure("AmazonInsights|SafeDK: Execution> Lcom/amazon/insights/core/http/SignatureBuilderException;-><init>(Ljava/lang/Throwable;)V",
                "com.amazon.insights|Lcom/amazon/insights/core/http/SignatureBuilderException;-><init>(Ljava/lang/Throwable;)V"));
        // The stop key is the descriptor alone, while the start key adds the SDK name and a bar in
        // front of it.
        stats.stopMeasure("Lcom/amazon/insights/core/http/SignatureBuilderException;-><init>(Ljava/lang/Throwable;)V");
    }
    
    // Matches Exception(Throwable) when enabled: the message is the cause's toString().
    private SignatureBuilderException(final Throwable ex, final boolean sdkEnabled) {
        super(sdkEnabled ? (ex == null ? null : ex.toString()) : SDK_DISABLED_MESSAGE);
        if (sdkEnabled) {
            initCause(ex);
        }
    }
    
    private static StartTimeStats startTimeStats(final String executionLog) {
        Logger.d(executionLog);
        return StartTimeStats.getInstance();
    }
    
    private static boolean startMeasure(final String executionLog, final String measureKey) {
        Logger.d(executionLog);
        // Returns DexBridge's enabled flag, which the callers use to choose between the caller's
        // message and the disabled one.
        return DexBridge.startMeasureIfSDKEnabled(measureKey);
    }
}
