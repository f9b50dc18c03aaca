package com.amazon.ags;

import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

/**
 * Exception thrown by the service
 *
 */
public class AGSServiceException extends Exception {

    /**
     * Kept fixed so serialized instances stay compatible between builds; any change breaks reading
     * of streams written earlier.
     */
    private static final long serialVersionUID = -3280294300463989372L;

    private static final String DISABLED_MESSAGE = "SafeDK: SDK com.amazon.ags has been disabled";

    public AGSServiceException(String failure) {
        // Java forbids statements before this(), so the log call is placed in the argument list.
        // That makes the order: log, then enabled check and build, then stop measuring.
        this(failure, logExecution("AmazonGameCircle|SafeDK: Execution> Lcom/amazon/ags/AGSServiceException;-><init>(Ljava/lang/String;)V"));
        // StartTimeStats is a shared instance, so this is the one handed to the delegate constructor
        StartTimeStats.getInstance().stopMeasure("Lcom/amazon/ags/AGSServiceException;-><init>(Ljava/lang/String;)V");
    }

    /**
     * The StartTimeStats argument is ignored. It exists so this overload differs from the public
     * String constructor.
     */
    private AGSServiceException(String failure, StartTimeStats startTimeStats) {
       super(isMeasured("AmazonGameCircle|SafeDK: Execution> Lcom/amazon/ags/AGSServiceException;-><init>(Ljava/lang/String;)V",
               "com.amazon.ags|Lcom/amazon/ags/AGSServiceException;-><init>(Ljava/lang/String;)V") ? failure : DISABLED_MESSAGE);
    }

    public AGSServiceException(String failure, Throwable exp) {
        this(failure, exp, logExecution("AmazonGameCircle|SafeDK: Execution> Lcom/amazon/ags/AGSServiceException;-><init>(Ljava/lang/String;Ljava/lang/Throwable;)V"));
        StartTimeStats.getInstance().stopMeasure("Lcom/amazon/ags/AGSServiceException;-><init>(Ljava/lang/String;Ljava/lang/Throwable;)V");
    }


    private AGSServiceException(String failure, Throwable exp, StartTimeStats startTimeStats) {
       this(failure, exp, isMeasured("AmazonGameCircle|SafeDK: Execution> Lcom/amazon/ags/AGSServiceException;-><init>(Ljava/lang/String;Ljava/lang/Throwable;)V",
               "com.amazon.ags|Lcom/amazon/ags/AGSServiceException;-><init>(Ljava/lang/String;Ljava/lang/Throwable;)V"));
    }

    // When the SDK is disabled only the disabled message is kept and no cause is set
    private AGSServiceException(String failure, Throwable exp, boolean enabled) {
        super(enabled ? failure : DISABLED_MESSAGE);
        if (enabled) {
            // initCause succeeds because the String-only super constructor sets no cause. A null
            // exp leaves getCause() returning null.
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
