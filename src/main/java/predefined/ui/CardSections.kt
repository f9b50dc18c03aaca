/*
 * Wraps a list of Card values so they can serve as a CardSource.
 */
package predefined.ui

class CardSections(
    override val cardUISections: List<Card>
) : CardSource
