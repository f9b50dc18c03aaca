/*
 * Exception for an encoding failure, with a message and optional cause.
 */
package com.usercentrics.gpp.core.errors

class GppEncodingError(message: String, cause: Throwable? = null) :
    GppError(message, cause)
