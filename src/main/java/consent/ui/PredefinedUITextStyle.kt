/*
 * Bundles color, font, size and optional text for styling a label.
 */
package consent.ui

class PredefinedUITextStyle(
        val color: PredefinedUIColor,
        val font: PredefinedUIFont,
        val text: String?,
        val size: Int
)
