/*
 * Applies consent to Singular. Data sharing is limited first; then tracking is resumed and opted
 * in when consent is granted, or all tracking is stopped when it is withheld.
 */
package consent.vendors

import net.pellato.sdk.Singular
import com.usercentrics.sdk.models.common.UsercentricsVariant
import consent.core.BaseConsentService
import consent.logging.Logger

class SingularConsentAdapter(
  override val name: String,
  override val logger: Logger
) : BaseConsentService(name, logger) {
  override fun applyConsent(granted: Boolean, variant: UsercentricsVariant): Boolean {
    return runCatching {
      // Throws ClassNotFoundException when the Singular class is absent, which runCatching turns
      // into a logged error and a false result before any Singular call runs.
      Class.forName("net.pellato.sdk.Singular")
      limitDataSharing(granted)
      if (granted) {
        Singular.resumeAllTracking()
        Singular.trackingOptIn()
      } else {
        Singular.stopAllTracking()
      }
      true
    }.getOrElse { error -> logError(error); false }
  }

  fun limitDataSharing(granted: Boolean) {
    // We negate here as we want limitDataSharing to be true when consent is false
    Singular.limitDataSharing(!granted)
  }
}
