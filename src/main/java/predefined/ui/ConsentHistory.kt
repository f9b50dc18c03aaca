/*
 * Pairs a consent history list with a single boolean status value.
 */
package predefined.ui

data class ConsentHistory(
    val history: List<Any?>,
    val status: Boolean
) {
    override fun toString(): String = "PredefinedUIServiceConsent(history=$history, status=$status)"
}
