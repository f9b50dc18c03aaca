/*
 * Declares an empty sealed base type for service section content.
 */
package consent.ui

sealed class PredefinedUIContentBase
