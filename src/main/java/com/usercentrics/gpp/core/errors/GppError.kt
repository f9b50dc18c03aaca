/*
 * Shared base type; each subclass here forwards message and cause to Exception.
 */
package com.usercentrics.gpp.core.errors

open class GppError(
    message: String,
    cause: Throwable?
) : Exception(message, cause)
