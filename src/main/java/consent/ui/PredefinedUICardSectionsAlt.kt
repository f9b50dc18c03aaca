/*
 * A second PredefinedUISections implementation holding the same untyped card section list.
 */
package consent.ui

class PredefinedUICardSectionsAlt(
        override val cardUISections: List<*>
) : PredefinedUISections
