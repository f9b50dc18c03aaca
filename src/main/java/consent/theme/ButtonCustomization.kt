/*
 * Holds one button's text color, background color and corner radius, built from a TextStyle
 * through create. Equals, hashCode and toString cover all three fields, so two instances with the
 * same values compare equal and hash alike.
 */
package consent.theme

import consent.color.ColorConverter
import predefined.ui.TextStyle

class ButtonCustomization(
  val text: Int?,

  val background: Int?,

  val cornerRadius: Int
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ButtonCustomization) return false
    if (text != other.text) return false
    if (background != other.background) return false
    return cornerRadius == other.cornerRadius
  }

  override fun hashCode(): Int {
    val result = (text?.hashCode() ?: 0) * 31
    return (result + (background?.hashCode() ?: 0)) * 31 + cornerRadius.hashCode()
  }

  override fun toString(): String =
    "UCButtonCustomization(text=" + text + ", background=" + background + ", cornerRadius=" + cornerRadius + ")"

  companion object {
    /**
     * Both colors go through ColorConverter.toColorInt; cornerRadius takes the style's opacity
     * value unchanged.
     */
    fun create(customization: TextStyle): ButtonCustomization {
      return ButtonCustomization(
        text = ColorConverter.toColorInt(customization.text),
        background = ColorConverter.toColorInt(customization.background),
        cornerRadius = customization.opacity
      )
    }
  }
}
