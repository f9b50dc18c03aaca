/*
 * Wraps a language code as a data class, so two instances compare equal by code.
 */
package predefined.ui

data class LanguageInfo(val code: String)
