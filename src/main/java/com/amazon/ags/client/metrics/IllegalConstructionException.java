/*
 * Exception for illegal construction, where every public constructor wraps creation in execution
 * logging and timing. Each public constructor calls logExecution inside its this(...) call and
 * hands the result to a private overload, which calls isMeasured. isMeasured's result decides
 * whether the caller's message and cause are kept or replaced by DISABLED_MESSAGE. Once the
 * constructor chain returns, the public constructor calls stopMeasure with the same signature key,
 * so timing starts before construction and stops after it.
 */
package com.amazon.ags.client.metrics;

import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

/**
 * Exception signalling an illegal construction.
 *
 */
public class IllegalConstructionException extends Exception {

    /**
     * Serializable version id.
     */
    private static final long serialVersionUID = 668722702952072814L;

    /**
     * Replaces the caller's message whenever startMeasureIfSDKEnabled returns false; in that case
     * the cause is left unset as well.
     */
    private static final String DISABLED_MESSAGE = "SafeDK: SDK com.amazon.ags has been disabled";

    public IllegalConstructionException() {
        // The StartTimeStats argument only lets logging run inside this(...), which must be the
        // first statement; the private constructor never reads it.
        this(logExecution("AmazonGameCircle|SafeDK: Execution> Lcom/amazon/ags/client/metrics/IllegalConstructionException;-><init>()V"));
        // StartTimeStats is a shared instance, so this is the one handed to the delegate constructor
        StartTimeStats.getInstance().stopMeasure("Lcom/amazon/ags/client/metrics/IllegalConstructionException;-><init>()V");
    }

    /**
     * Enabled gives a null message, as Exception() would; disabled gives DISABLED_MESSAGE.
     */
    private IllegalConstructionException(StartTimeStats startTimeStats) {
        super(isMeasured("AmazonGameCircle|SafeDK: Execution> Lcom/amazon/ags/client/metrics/IllegalConstructionException;-><init>()V",
                "com.amazon.ags|Lcom/amazon/ags/client/metrics/IllegalConstructionException;-><init>()V") ? null : DISABLED_MESSAGE);
    }

    public IllegalConstructionException(String failure) {
        this(failure, logExecution("AmazonGameCircle|SafeDK: Execution> Lcom/amazon/ags/client/metrics/IllegalConstructionException;-><init>(Ljava/lang/String;)V"));
        // The stop key is the started key from isMeasured without its "com.amazon.ags|" prefix.
        StartTimeStats.getInstance().stopMeasure("Lcom/amazon/ags/client/metrics/IllegalConstructionException;-><init>(Ljava/lang/String;)V");
    }

    private IllegalConstructionException(String failure, StartTimeStats startTimeStats) {
       // Each construction logs the same execution message twice, once from logExecution and once
       // from isMeasured.
       super(isMeasured("AmazonGameCircle|SafeDK: Execution> Lcom/amazon/ags/client/metrics/IllegalConstructionException;-><init>(Ljava/lang/String;)V",
               "com.amazon.ags|Lcom/amazon/ags/client/metrics/IllegalConstructionException;-><init>(Ljava/lang/String;)V") ? failure : DISABLED_MESSAGE);
    }

    public IllegalConstructionException(String failure, Throwable exp) {
        this(failure, exp, logExecution("AmazonGameCircle|SafeDK: Execution> Lcom/amazon/ags/client/metrics/IllegalConstructionException;-><init>(Ljava/lang/String;Ljava/lang/Throwable;)V"));
        StartTimeStats.getInstance().stopMeasure("Lcom/amazon/ags/client/metrics/IllegalConstructionException;-><init>(Ljava/lang/String;Ljava/lang/Throwable;)V");
    }

    private IllegalConstructionException(String failure, Throwable exp, StartTimeStats startTimeStats) {
       // Passing isMeasured's boolean selects the three-argument boolean overload by argument
       // type.
       this(failure, exp, isMeasured("AmazonGameCircle|SafeDK: Execution> Lcom/amazon/ags/client/metrics/IllegalConstructionException;-><init>(Ljava/lang/String;Ljava/lang/Throwable;)V",
               "com.amazon.ags|Lcom/amazon/ags/client/metrics/IllegalConstructionException;-><init>(Ljava/lang/String;Ljava/lang/Throwable;)V"));
    }

    // When the SDK is disabled only the disabled message is kept and no cause is set
    private IllegalConstructionException(String failure, Throwable exp, boolean enabled) {
        super(enabled ? failure : DISABLED_MESSAGE);
        if (enabled) {
            // super(String) leaves the cause uninitialized, so this single initCause call is
            // allowed, even when exp is null.
            initCause(exp);
        }
    }

    /**
     * A cause of new IOException("x") gives the message "java.io.IOException: x"; a null cause
     * gives a null message.
     */
    public IllegalConstructionException(Throwable exp) {
        this(exp, logExecution("AmazonGameCircle|SafeDK: Execution> Lcom/amazon/ags/client/metrics/IllegalConstructionException;-><init>(Ljava/lang/Throwable;)V"));
        StartTimeStats.getInstance().stopMeasure("Lcom/amazon/ags/client/metrics/IllegalConstructionException;-><init>(Ljava/lang/Throwable;)V");
    }

    private IllegalConstructionException(Throwable exp, StartTimeStats startTimeStats) {
        this(exp, isMeasured("AmazonGameCircle|SafeDK: Execution> Lcom/amazon/ags/client/metrics/IllegalConstructionException;-><init>(Ljava/lang/Throwable;)V",
                "com.amazon.ags|Lcom/amazon/ags/client/metrics/IllegalConstructionException;-><init>(Ljava/lang/Throwable;)V"));
    }

    // Enabled: message and cause taken from the throwable; disabled: only the disabled message
    private IllegalConstructionException(Throwable exp, boolean enabled) {
        super(enabled ? (exp == null ? null : exp.toString()) : DISABLED_MESSAGE);
        if (enabled) {
            initCause(exp);
        }
    }

    // Logs the execution and returns the start time stats used for measuring
    private static StartTimeStats logExecution(String message) {
        // Debug-level log of which constructor ran.
        Logger.d(message);
        return StartTimeStats.getInstance();
    }

    // Logs the execution and starts measuring if the SDK is enabled
    private static boolean isMeasured(String message, String measureKey) {
        Logger.d(message);
        // This call both tests whether the SDK is enabled and, if it is, starts the timer that the
        // public constructor later stops.
        return DexBridge.startMeasureIfSDKEnabled(measureKey);
    }
}
