/*
 * Builds a checked exception for network failures that carries an Integer reason code, an optional
 * message and an optional cause, and times each construction through SafeDK. Each public
 * constructor calls startMeasure inside its this(...) argument, so the enabled check and the timer
 * start both run before the private constructor body. stopMeasure runs afterwards with the same
 * descriptor text. When startMeasure returns false, the private constructor sets the message to
 * SDK_DISABLED, attaches no cause and leaves reason at its default.
 */
package com.helpshift.network.errors;

import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import d.g.q0.e.p.k;

/**
 * <p>This is the object that encapsulates a vanilla error that happened</p>
 * <p>during the network request.</p>
 */
public class NetworkError extends Exception {

    private static final String SDK_DISABLED = "SafeDK: SDK com.helpshift has been disabled";

    /**
     * Defaults to k.b. Constructors that take a Throwable but no Integer keep this value, and so
     * does every constructor when the SDK is disabled.
     */
    public Integer reason = k.b;

    // When the SDK is disabled the error only carries SDK_DISABLED and keeps the default reason.
    private NetworkError(Integer num, boolean enabled) {
        super(enabled ? null : SDK_DISABLED);
        if (enabled) {
            this.reason = num;
        }
    }

    private NetworkError(Integer num, String str, boolean enabled) {
        super(enabled ? str : SDK_DISABLED);
        if (enabled) {
            this.reason = num;
        }
    }

    /**
     * Never touches reason, so it stays at its default even when enabled. Only the message and the
     * cause are set.
     */
    private NetworkError(String str, Throwable th, boolean enabled) {
        super(enabled ? str : SDK_DISABLED);
        if (enabled) {
            initCause(th);
        }
    }

    private NetworkError(Integer num, Throwable th, boolean enabled) {
        // With no explicit message, the cause's toString becomes the message, or null when the
        // cause is null.
        super(enabled ? (th == null ? null : th.toString()) : SDK_DISABLED);
        if (enabled) {
            initCause(th);
            this.reason = num;
        }
    }

    private NetworkError(Throwable th, boolean enabled) {
        super(enabled ? (th == null ? null : th.toString()) : SDK_DISABLED);
        if (enabled) {
            initCause(th);
        }
    }

    // Logs the call and starts SafeDK's timing; returns false when the SDK is disabled.
    private static boolean startMeasure(String signature) {
        Logger.d("HelpShift|SafeDK: Execution> " + signature);
        Logger.d("HelpShift|SafeDK: Execution> " + signature);
        // Prefixes "com.helpshift|" to the descriptor. The boolean returned here becomes the
        // enabled flag that the private constructors branch on.
        return DexBridge.startMeasureIfSDKEnabled("com.helpshift|" + signature);
    }

    public NetworkError(String str, Throwable th) {
        // The same descriptor text is passed to stopMeasure on the next line, so the two strings
        // must stay identical.
        this(str, th, startMeasure("Lcom/helpshift/network/errors/NetworkError;-><init>(Ljava/lang/String;Ljava/lang/Throwable;)V"));
        // Runs whether or not the SDK is enabled, because the flag is not checked again after the
        // private constructor returns.
        StartTimeStats.getInstance().stopMeasure("Lcom/helpshift/network/errors/NetworkError;-><init>(Ljava/lang/String;Ljava/lang/Throwable;)V");
    }

    public NetworkError(Throwable th) {
        this(th, startMeasure("Lcom/helpshift/network/errors/NetworkError;-><init>(Ljava/lang/Throwable;)V"));
        StartTimeStats.getInstance().stopMeasure("Lcom/helpshift/network/errors/NetworkError;-><init>(Ljava/lang/Throwable;)V");
    }

    /**
     * The message stays null here, and reason is set only when enabled.
     */
    public NetworkError(Integer num) {
        this(num, startMeasure("Lcom/helpshift/network/errors/NetworkError;-><init>(Ljava/lang/Integer;)V"));
        StartTimeStats.getInstance().stopMeasure("Lcom/helpshift/network/errors/NetworkError;-><init>(Ljava/lang/Integer;)V");
    }

    public NetworkError(Integer num, Throwable th) {
        this(num, th, startMeasure("Lcom/helpshift/network/errors/NetworkError;-><init>(Ljava/lang/Integer;Ljava/lang/Throwable;)V"));
        StartTimeStats.getInstance().stopMeasure("Lcom/helpshift/network/errors/NetworkError;-><init>(Ljava/lang/Integer;Ljava/lang/Throwable;)V");
    }

    public NetworkError(Integer num, String str) {
        this(num, str, startMeasure("Lcom/helpshift/network/errors/NetworkError;-><init>(Ljava/lang/Integer;Ljava/lang/String;)V"));
        StartTimeStats.getInstance().stopMeasure("Lcom/helpshift/network/errors/NetworkError;-><init>(Ljava/lang/Integer;Ljava/lang/String;)V");
    }
}
