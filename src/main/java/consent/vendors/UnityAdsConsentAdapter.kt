/*
 * Writes the consent flag into Unity Ads metadata under a key chosen by the variant.
 */
package consent.vendors

import android.content.Context
import com.unity3d.ads.metadata.MetaData
import com.usercentrics.sdk.models.common.UsercentricsVariant
import consent.core.BaseConsentService
import consent.logging.Logger

class UnityAdsConsentAdapter(
  override val name: String,
  override val logger: Logger,
  private val context: Context?
) : BaseConsentService(name, logger) {
  override fun applyConsent(granted: Boolean, variant: UsercentricsVariant): Boolean {
    return runCatching {
      val metaData = MetaData(context)
      // CCPA uses privacy.consent and every other variant uses gdpr.consent. The value is
      // committed right after being set, and any thrown error is logged and gives false.
      val consentLabel = if (variant == UsercentricsVariant.CCPA) "privacy.consent" else "gdpr.consent"
      metaData.set(consentLabel, granted)
      metaData.commit()
      true
    }.getOrElse { error -> logError(error); false }
  }
}
