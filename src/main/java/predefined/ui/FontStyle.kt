/*
 * Describes a font: size defaults to 14, while weight, letter spacing, line height and scale
 * default to null.
 */
package predefined.ui

class FontStyle(
    val family: String = "",
    val size: Int = 14,
    val weight: Int? = null,
    val letterSpacing: Int? = null,
    val lineHeight: Int? = null,
    val scale: Float? = null
) {
    companion object
}
