package consent.vendors

import android.content.Context
import app.context.AppContextProvider
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Looks up the FirebaseAnalytics instance via reflection, returning null when it is not available.
 */
object FirebaseAnalyticsHelper {
  /**
   * Any failure in either lookup is caught by the outer runCatching, so callers only ever see an
   * instance or null.
   */
  fun getFirebaseAnalytics(): FirebaseAnalytics? {
    return runCatching {
      // Prefer FirebaseAnalytics.getInstance(context); otherwise fall back to the ktx getAnalytics(Firebase).
      return runCatching {
        val appInstance = AppContextProvider::class.java.getMethod("getInstance").invoke(null)
        val ctx = AppContextProvider::class.java.getMethod("getApplicationContext").invoke(appInstance) as Context
        val method = FirebaseAnalytics::class.java.getMethod("getInstance", Context::class.java)
        // A null result here is returned as is; the ktx fallback runs only when this path throws.
        method.invoke(null, ctx) as? FirebaseAnalytics
      }.getOrElse {
        // Kotlin ktx: com.google.firebase.analytics.ktx.FirebaseAnalyticsKtxKt.getAnalytics(Firebase)
        val firebaseClass = Class.forName("com.google.firebase.ktx.Firebase")
        // A Kotlin object exposes its singleton through the static INSTANCE field.
        val fbInstance = firebaseClass.getField("INSTANCE").get(null)
        val ktxKt = Class.forName("com.google.firebase.analytics.ktx.FirebaseAnalyticsKtxKt")
        val method = ktxKt.getMethod("getAnalytics", firebaseClass)
        method.invoke(null, fbInstance) as? FirebaseAnalytics
      }
    }.getOrNull()
  }
}
