/*
 * Another name for predefined.ui.FontStyle; both are one type.
 */
package consent.ui

typealias PredefinedUIFont = predefined.ui.FontStyle
