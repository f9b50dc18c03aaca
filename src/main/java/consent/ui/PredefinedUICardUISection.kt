/*
 * Groups cards under an optional title; cards default to empty and the controller ID to null.
 */
package consent.ui

data class PredefinedUICardUISection(
        val title: String?,
        val cards: List<*> = emptyList<String>(),
        val controllerID: PredefinedUIControllerIDSettings? = null
)
