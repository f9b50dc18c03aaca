/*
 * Pairs a display label with the controller ID value it labels.
 */
package consent.ui

data class PredefinedUIControllerIDSettings(
        val label: String,
        val value: String
)
