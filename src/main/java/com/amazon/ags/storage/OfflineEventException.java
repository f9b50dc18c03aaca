/*
 * Builds a checked exception whose message and cause depend on whether the com.amazon.ags SDK is
 * enabled, and logs and times each construction. Each public constructor logs an execution line,
 * fetches the shared StartTimeStats and hands it to a private constructor. That constructor asks
 * DexBridge, inside its super or this argument, whether the SDK is enabled and to start measuring.
 * Once the superclass is built, it stops the measure under the bare method descriptor.
 */
package com.amazon.ags.storage;

import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

public class OfflineEventException extends Exception {
	private static final long serialVersionUID = -5999670364817975593L;

	private static final String SDK_DISABLED_MESSAGE = "SafeDK: SDK com.amazon.ags has been disabled";

	public OfflineEventException() {
		// The stats lookup sits in the this(...) argument because no statement may run before a
		// delegating call; passing the instance down keeps it for stopMeasure.
		this(startTimeStats("AmazonGameCircle|SafeDK: Execution> Lcom/amazon/ags/storage/OfflineEventException;-><init>()V"));
	}

	private OfflineEventException(StartTimeStats stats) {
		// Enabled gives a null message, as with Exception(); disabled gives the fixed disabled
		// message.
		super(startMeasure("AmazonGameCircle|SafeDK: Execution> Lcom/amazon/ags/storage/OfflineEventException;-><init>()V",
				"com.amazon.ags|Lcom/amazon/ags/storage/OfflineEventException;-><init>()V") ? null : SDK_DISABLED_MESSAGE);
		// This runs after super, so the measured span includes building the Throwable itself.
		stats.stopMeasure("Lcom/amazon/ags/storage/OfflineEventException;-><init>()V");
	}

	public OfflineEventException(String detailMessage) {
		this(detailMessage, startTimeStats("AmazonGameCircle|SafeDK: Execution> Lcom/amazon/ags/storage/OfflineEventException;-><init>(Ljava/lang/String;)V"));
	}

	private OfflineEventException(String detailMessage, StartTimeStats stats) {
		super(startMeasure("AmazonGameCircle|SafeDK: Execution> Lcom/amazon/ags/storage/OfflineEventException;-><init>(Ljava/lang/String;)V",
				"com.amazon.ags|Lcom/amazon/ags/storage/OfflineEventException;-><init>(Ljava/lang/String;)V") ? detailMessage : SDK_DISABLED_MESSAGE);
		stats.stopMeasure("Lcom/amazon/ags/storage/OfflineEventException;-><init>(Ljava/lang/String;)V");
	}

	public OfflineEventException(String detailMessage, Throwable throwable) {
		this(detailMessage, throwable, startTimeStats("AmazonGameCircle|SafeDK: Execution> Lcom/amazon/ags/storage/OfflineEventException;-><init>(Ljava/lang/String;Ljava/lang/Throwable;)V"));
	}

	private OfflineEventException(String detailMessage, Throwable throwable, StartTimeStats stats) {
		// Only the enabled flag is passed on, because initCause can run only after super and the
		// cause must be withheld when disabled.
		this(detailMessage, throwable, startMeasure("AmazonGameCircle|SafeDK: Execution> Lcom/amazon/ags/storage/OfflineEventException;-><init>(Ljava/lang/String;Ljava/lang/Throwable;)V",
				"com.amazon.ags|Lcom/amazon/ags/storage/OfflineEventException;-><init>(Ljava/lang/String;Ljava/lang/Throwable;)V"));
		stats.stopMeasure("Lcom/amazon/ags/storage/OfflineEventException;-><init>(Ljava/lang/String;Ljava/lang/Throwable;)V");
	}

	// With the SDK disabled only the disabled message is kept, and no cause is set.
	private OfflineEventException(String detailMessage, Throwable throwable, boolean sdkEnabled) {
		super(sdkEnabled ? detailMessage : SDK_DISABLED_MESSAGE);
		if (sdkEnabled) {
			initCause(throwable);
		}
	}

	public OfflineEventException(Throwable throwable) {
		this(throwable, startTimeStats("AmazonGameCircle|SafeDK: Execution> Lcom/amazon/ags/storage/OfflineEventException;-><init>(Ljava/lang/Throwable;)V"));
	}

	private OfflineEventException(Throwable throwable, StartTimeStats stats) {
		this(throwable, startMeasure("AmazonGameCircle|SafeDK: Execution> Lcom/amazon/ags/storage/OfflineEventException;-><init>(Ljava/lang/Throwable;)V",
				"com.amazon.ags|Lcom/amazon/ags/storage/OfflineEventException;-><init>(Ljava/lang/Throwable;)V"));
		stats.stopMeasure("Lcom/amazon/ags/storage/OfflineEventException;-><init>(Ljava/lang/Throwable;)V");
	}

	// Matches Exception(Throwable) when enabled: the message is the cause's toString().
	private OfflineEventException(Throwable throwable, boolean sdkEnabled) {
		// For example, a cause new IOException("x") gives the message "java.io.IOException: x",
		// and a null cause gives a null message.
		super(sdkEnabled ? (throwable == null ? null : throwable.toString()) : SDK_DISABLED_MESSAGE);
		if (sdkEnabled) {
			initCause(throwable);
		}
	}

	private static StartTimeStats startTimeStats(String executionLog) {
		Logger.d(executionLog);
		return StartTimeStats.getInstance();
	}

	private static boolean startMeasure(String executionLog, String measureKey) {
		Logger.d(executionLog);
		// The measure key is the SDK name, a bar and the method descriptor; the returned flag is
		// what the callers use to pick the message.
		return DexBridge.startMeasureIfSDKEnabled(measureKey);
	}
}
