/*
 * Padding amounts for the title, description, button and link, compared by value.
 */
package consent.theme

data class ContentPadding(val title: Int, val description: Int, val button: Int, val link: Int)
