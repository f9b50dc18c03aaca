/*
 * Pushes consent decisions into Firebase Analytics. applyConsent sets only analytics storage from
 * one boolean, while applyGranularConsent sets ad storage, ad personalization, ad user data and
 * analytics storage from separate flags. Both also switch analytics collection on or off to match
 * analytics storage, and both return true only when every call completes.
 */
package consent.vendors

import com.google.firebase.analytics.FirebaseAnalytics
import com.usercentrics.sdk.models.common.UsercentricsVariant
import consent.core.BaseConsentService
import consent.logging.Logger
import consent.model.GranularConsent

/**
 * Firebase Analytics consent adapter.
 */
class FirebaseConsentAdapter(
  override val name: String,
  override val order: Int,
  override val logger: Logger
) : BaseConsentService(name, logger) {

  private fun status(granted: Boolean): FirebaseAnalytics.ConsentStatus =
    if (granted) FirebaseAnalytics.ConsentStatus.GRANTED else FirebaseAnalytics.ConsentStatus.DENIED

  override fun applyConsent(granted: Boolean, variant: UsercentricsVariant): Boolean {
    return runCatching {
      // The return inside the inline runCatching lambda returns false from applyConsent itself
      // when no FirebaseAnalytics instance is found, so that case is not logged. Thrown errors are
      // logged and also give false.
      val fa = FirebaseAnalyticsHelper.getFirebaseAnalytics() ?: return false
      fa.setConsent(
        mapOf(
          FirebaseAnalytics.ConsentType.ANALYTICS_STORAGE to status(granted)
        )
      )
      fa.setAnalyticsCollectionEnabled(granted)
      true
    }.getOrElse { error -> logError(error); false }
  }

  override fun applyGranularConsent(granularConsent: GranularConsent): Boolean {
    return runCatching {
      val fa = FirebaseAnalyticsHelper.getFirebaseAnalytics() ?: return false
      fa.setConsent(
        mapOf(
          FirebaseAnalytics.ConsentType.AD_STORAGE to status(granularConsent.adStorage),
          FirebaseAnalytics.ConsentType.AD_PERSONALIZATION to status(granularConsent.adPersonalization),
          FirebaseAnalytics.ConsentType.AD_USER_DATA to status(granularConsent.adUserData),
          FirebaseAnalytics.ConsentType.ANALYTICS_STORAGE to status(granularConsent.analyticsStorage)
        )
      )
      fa.setAnalyticsCollectionEnabled(granularConsent.analyticsStorage)
      true
    }.getOrElse { error -> logError(error); false }
  }
}
