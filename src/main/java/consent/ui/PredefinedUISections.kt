/*
 * Exposes the card sections as a list of any element type.
 */
package consent.ui

interface PredefinedUISections {
    val cardUISections: List<*>
}
