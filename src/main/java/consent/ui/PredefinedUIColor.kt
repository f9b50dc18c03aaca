package consent.ui

/**
 * An ARGB colour, as the theme classes hold them.
 */
typealias PredefinedUIColor = Int
