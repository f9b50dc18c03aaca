/*
 * Holds optional colour strings for a toggle's background and thumb in active, inactive and
 * disabled states.
 */
package predefined.ui

class ToggleCustomizationColor(
    val activeBackground: String?,
    val inactiveBackground: String?,
    val disabledBackground: String?,
    val activeThumb: String?,
    val inactiveThumb: String?,
    val disabledThumb: String?
)
