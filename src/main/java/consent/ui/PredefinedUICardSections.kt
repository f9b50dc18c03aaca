/*
 * Implements PredefinedUISections by holding an untyped list of card sections.
 */
package consent.ui

class PredefinedUICardSections(
        override val cardUISections: List<*>
) : PredefinedUISections
