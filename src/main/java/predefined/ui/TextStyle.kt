/*
 * Groups text and background strings with an integer opacity value.
 */
package predefined.ui

class TextStyle(
    val text: String,
    val background: String,
    val opacity: Int
)
