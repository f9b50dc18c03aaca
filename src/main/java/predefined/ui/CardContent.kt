/*
 * Sealed root for card content types; its subclasses must stay in this package and module.
 */
package predefined.ui

sealed class CardContent
