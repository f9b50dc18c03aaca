package consent.core

import com.usercentrics.sdk.models.common.UsercentricsVariant
import consent.logging.Logger

/**
 * A vendor SDK that takes the user's consent: [applyConsent] passes it on and reports whether it was applied.
 */
abstract class BaseConsentService(open val name: String, open val logger: Logger) {
  abstract fun applyConsent(granted: Boolean, variant: UsercentricsVariant): Boolean

  protected fun logError(error: Throwable) {
    logger.error("$name: consent not applied", error)
  }
}
