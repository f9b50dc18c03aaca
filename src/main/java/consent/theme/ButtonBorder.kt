/*
 * The colour and width of a button's border, compared by value.
 */
package consent.theme

data class ButtonBorder(val color: Int, val width: Int)
