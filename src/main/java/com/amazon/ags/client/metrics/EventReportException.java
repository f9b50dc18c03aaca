package com.amazon.ags.client.metrics;

import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

/**
 * This exception is thrown when the client is not able to report an event to AGS.
 *
 */
public class EventReportException extends Exception {

    /**
     * Serializable version id.
     */
    private static final long serialVersionUID = 1L;

    private static final String DISABLED_MESSAGE = "SafeDK: SDK com.amazon.ags has been disabled";

    public EventReportException() {
        // Logging must run before this(), and an argument expression is the only place Java allows
        // it. The measurement stop below therefore covers the full construction.
        this(logExecution("AmazonGameCircle|SafeDK: Execution> Lcom/amazon/ags/client/metrics/EventReportException;-><init>()V"));
        // StartTimeStats is a shared instance, so this is the one handed to the delegate constructor
        StartTimeStats.getInstance().stopMeasure("Lcom/amazon/ags/client/metrics/EventReportException;-><init>()V");
    }

    /**
     * Enabled gives a null message, as a plain Exception() would. Disabled replaces it with the
     * disabled message.
     */
    private EventReportException(StartTimeStats startTimeStats) {
        super(isMeasured("AmazonGameCircle|SafeDK: Execution> Lcom/amazon/ags/client/metrics/EventReportException;-><init>()V",
                "com.amazon.ags|Lcom/amazon/ags/client/metrics/EventReportException;-><init>()V") ? null : DISABLED_MESSAGE);
    }

    public EventReportException(String failure) {
        this(failure, logExecution("AmazonGameCircle|SafeDK: Execution> Lcom/amazon/ags/client/metrics/EventReportException;-><init>(Ljava/lang/String;)V"));
        StartTimeStats.getInstance().stopMeasure("Lcom/amazon/ags/client/metrics/EventReportException;-><init>(Ljava/lang/String;)V");
    }

    /**
     * The StartTimeStats argument is never used. It only separates this overload from the public
     * String constructor.
     */
    private EventReportException(String failure, StartTimeStats startTimeStats) {
       super(isMeasured("AmazonGameCircle|SafeDK: Execution> Lcom/amazon/ags/client/metrics/EventReportException;-><init>(Ljava/lang/String;)V",
               "com.amazon.ags|Lcom/amazon/ags/client/metrics/EventReportException;-><init>(Ljava/lang/String;)V") ? failure : DISABLED_MESSAGE);
    }

    public EventReportException(String failure, Throwable exp) {
        this(failure, exp, logExecution("AmazonGameCircle|SafeDK: Execution> Lcom/amazon/ags/client/metrics/EventReportException;-><init>(Ljava/lang/String;Ljava/lang/Throwable;)V"));
        StartTimeStats.getInstance().stopMeasure("Lcom/amazon/ags/client/metrics/EventReportException;-><init>(Ljava/lang/String;Ljava/lang/Throwable;)V");
    }


    private EventReportException(String failure, Throwable exp, StartTimeStats startTimeStats) {
       this(failure, exp, isMeasured("AmazonGameCircle|SafeDK: Execution> Lcom/amazon/ags/client/metrics/EventReportException;-><init>(Ljava/lang/String;Ljava/lang/Throwable;)V",
               "com.amazon.ags|Lcom/amazon/ags/client/metrics/EventReportException;-><init>(Ljava/lang/String;Ljava/lang/Throwable;)V"));
    }

    // When the SDK is disabled only the disabled message is kept and no cause is set
    private EventReportException(String failure, Throwable exp, boolean enabled) {
        super(enabled ? failure : DISABLED_MESSAGE);
        if (enabled) {
            // Permitted once, because super(String) leaves the cause unset. Passing a null exp is
            // legal and leaves the cause null.
            initCause(exp);
        }
    }

    public EventReportException(Throwable exp) {
        // Same ordering as the other public constructors: log first, build, then stop the
        // measurement.
        this(exp, logExecution("AmazonGameCircle|SafeDK: Execution> Lcom/amazon/ags/client/metrics/EventReportException;-><init>(Ljava/lang/Throwable;)V"));
        StartTimeStats.getInstance().stopMeasure("Lcom/amazon/ags/client/metrics/EventReportException;-><init>(Ljava/lang/Throwable;)V");
    }

    private EventReportException(Throwable exp, StartTimeStats startTimeStats) {
        // The StartTimeStats argument is unread. It only distinguishes this constructor from the
        // public Throwable one.
        this(exp, isMeasured("AmazonGameCircle|SafeDK: Execution> Lcom/amazon/ags/client/metrics/EventReportException;-><init>(Ljava/lang/Throwable;)V",
                "com.amazon.ags|Lcom/amazon/ags/client/metrics/EventReportException;-><init>(Ljava/lang/Throwable;)V"));
    }

    // Enabled: message and cause taken from the throwable; disabled: only the disabled message
    private EventReportException(Throwable exp, boolean enabled) {
        // Mirrors Throwable(Throwable): the message is the cause's toString(), or null when exp is
        // null. This check prevents a NullPointerException on a null cause.
        super(enabled ? (exp == null ? null : exp.toString()) : DISABLED_MESSAGE);
        if (enabled) {
            initCause(exp);
        }
    }

    // Logs the execution and returns the start time stats used for measuring
    private static StartTimeStats logExecution(String message) {
        Logger.d(message);
        return StartTimeStats.getInstance();
    }

    // Logs the execution and starts measuring if the SDK is enabled
    private static boolean isMeasured(String message, String measureKey) {
        Logger.d(message);
        return DexBridge.startMeasureIfSDKEnabled(measureKey);
    }
}
