/*
 * An error sink; cause is optional and defaults to null.
 */
package consent.logging

interface Logger {
  fun error(message: String, cause: Throwable? = null)
}
