/*
 * Records a service's consent status together with its untyped history list.
 */
package consent.ui

data class PredefinedUIServiceConsent(
        val history: List<*>,
        val status: Boolean
)
