/*
 * Forwards consent to IronSource and returns false after logging any thrown error.
 */
package consent.vendors

import com.ironsource.mediationsdk.IronSource
import com.usercentrics.sdk.models.common.UsercentricsVariant
import consent.core.BaseConsentService
import consent.logging.Logger

class IronSourceConsentAdapter(
  override val name: String,
  override val logger: Logger
) : BaseConsentService(name, logger) {
  override fun applyConsent(granted: Boolean, variant: UsercentricsVariant): Boolean {
    return runCatching {
      // For CCPA the flag is inverted into do_not_sell, so granted=false stores "true". Other
      // variants pass the flag to setConsent directly.
      if (variant == UsercentricsVariant.CCPA) {
        IronSource.setMetaData("do_not_sell", (!granted).toString())
      } else {
        IronSource.setConsent(granted)
      }
      true
    }.getOrElse { error -> logError(error); false }
  }
}
