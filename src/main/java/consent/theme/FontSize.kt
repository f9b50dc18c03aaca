/*
 * Holds four text sizes and derives missing ones from a base size in create. With base 14 and no
 * explicit sizes, title is 16, body 14, small 12 and tiny 10. Any explicit Int size replaces its
 * derived value, except tiny, which is always base minus 4.
 */
package consent.theme

class FontSize(

  val title: Float,

  val body: Float,

  val small: Float,

  val tiny: Float
) {
  /**
   * Float.compareTo makes NaN equal to NaN and 0.0 differ from -0.0, which stays consistent with
   * Float.hashCode.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is FontSize) return false
    if (title.compareTo(other.title) != 0) return false
    if (body.compareTo(other.body) != 0) return false
    if (small.compareTo(other.small) != 0) return false
    return tiny.compareTo(other.tiny) == 0
  }

  override fun hashCode(): Int =
    ((title.hashCode() * 31 + body.hashCode()) * 31 + small.hashCode()) * 31 + tiny.hashCode()

  override fun toString(): String =
    "UCFontSize(title=" + title + ", body=" + body + ", small=" + small + ", tiny=" + tiny + ")"

  companion object {
    fun create(
      baseFontSize: Float,
      titleFontSize: Int?,
      bodyFontSize: Int?,
      smallFontSize: Int?
    ): FontSize {
      return FontSize(
        title = titleFontSize?.toFloat() ?: (baseFontSize + 2f),
        body = bodyFontSize?.toFloat() ?: baseFontSize,
        small = smallFontSize?.toFloat() ?: (baseFontSize - 2f),
        tiny = baseFontSize - 4f
      )
    }
  }
}
