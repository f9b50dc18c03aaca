package com.amazon.ags;

import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

/**
 * Client exception thrown in the AGS client
 *
 */
public class AGSClientException extends Exception {
    /**
     * Kept fixed so instances serialized by one build still deserialize in another; changing it
     * makes earlier serialized streams fail to read.
     */
    private static final long serialVersionUID = 134523463456345L;

    private static final String DISABLED_MESSAGE = "SafeDK: SDK com.amazon.ags has been disabled";

    public AGSClientException(String failure) {
        // Java runs nothing before this(), so the logging happens inside the argument. The stop
        // call below runs only after the whole constructor chain has finished.
        this(failure, logExecution("AmazonGameCircle|SafeDK: Execution> Lcom/amazon/ags/AGSClientException;-><init>(Ljava/lang/String;)V"));
        // StartTimeStats is a shared instance, so this is the one handed to the delegate constructor
        StartTimeStats.getInstance().stopMeasure("Lcom/amazon/ags/AGSClientException;-><init>(Ljava/lang/String;)V");
    }

    /**
     * The StartTimeStats argument is never read. It only gives this constructor a signature
     * distinct from the public String one.
     */
    private AGSClientException(String failure, StartTimeStats startTimeStats) {
        super(isMeasured("AmazonGameCircle|SafeDK: Execution> Lcom/amazon/ags/AGSClientException;-><init>(Ljava/lang/String;)V",
                "com.amazon.ags|Lcom/amazon/ags/AGSClientException;-><init>(Ljava/lang/String;)V") ? failure : DISABLED_MESSAGE);
    }

    public AGSClientException(String failure, Throwable exp) {
        this(failure, exp, logExecution("AmazonGameCircle|SafeDK: Execution> Lcom/amazon/ags/AGSClientException;-><init>(Ljava/lang/String;Ljava/lang/Throwable;)V"));
        StartTimeStats.getInstance().stopMeasure("Lcom/amazon/ags/AGSClientException;-><init>(Ljava/lang/String;Ljava/lang/Throwable;)V");
    }

    private AGSClientException(String failure, Throwable exp, StartTimeStats startTimeStats) {
        this(failure, exp, isMeasured("AmazonGameCircle|SafeDK: Execution> Lcom/amazon/ags/AGSClientException;-><init>(Ljava/lang/String;Ljava/lang/Throwable;)V",
                "com.amazon.ags|Lcom/amazon/ags/AGSClientException;-><init>(Ljava/lang/String;Ljava/lang/Throwable;)V"));
    }

    // When the SDK is disabled only the disabled message is kept and no cause is set
    private AGSClientException(String failure, Throwable exp, boolean enabled) {
        super(enabled ? failure : DISABLED_MESSAGE);
        if (enabled) {
            // Allowed here because super(String) leaves the cause unset. A null exp is accepted,
            // and getCause() then returns null.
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
