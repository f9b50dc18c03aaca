/*
 * A CancellationException whose message puts a fixed initialization-cancelled phrase before the
 * given reason.
 */
package com.usercentrics.sdk.errors

import java.util.concurrent.CancellationException

internal class InitializationCancelledCancellationException(reason: String) :
    CancellationException("SDK initialization was cancelled: $reason")
