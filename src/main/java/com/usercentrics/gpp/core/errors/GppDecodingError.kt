/*
 * Exception for a decoding failure, with a message and optional cause.
 */
package com.usercentrics.gpp.core.errors

class GppDecodingError(message: String, cause: Throwable? = null) :
    GppError(message, cause)
