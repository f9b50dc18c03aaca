/*
 * Exposes a list of card UI sections, under a shorter alias for their type.
 */
package predefined.ui

typealias Card = consent.ui.PredefinedUICardUISection

interface CardSource {
    val cardUISections: List<Card>
}
