/*
 * Exception for a field failure, with a message and optional cause.
 */
package com.usercentrics.gpp.core.errors

class GppFieldError(message: String, cause: Throwable? = null) :
    GppError(message, cause)
