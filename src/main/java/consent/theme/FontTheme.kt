/*
 * Builds the typefaces, sizes and line spacing multiplier for the consent UI from a FontStyle and
 * an optional BannerFont. With a BannerFont, its sizeInSp is the base size and its typefaces are
 * used. Without one, the FontStyle's size and the platform default typefaces apply. In both cases
 * the explicit sub-sizes and the line spacing come from the FontStyle.
 */
package consent.theme

import android.graphics.Typeface
import com.usercentrics.sdk.BannerFont
import predefined.ui.FontStyle

class FontTheme(

  val font: Typeface,

  val fontBold: Typeface,

  val sizes: FontSize,

  val lineSpacingMultiplier: Float?
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is FontTheme) return false
    if (font != other.font) return false
    if (fontBold != other.fontBold) return false
    if (sizes != other.sizes) return false
    if (lineSpacingMultiplier != other.lineSpacingMultiplier) return false
    return true
  }

  override fun hashCode(): Int {
    val result = ((font.hashCode() * 31 + fontBold.hashCode()) * 31 + sizes.hashCode()) * 31
    return result + (lineSpacingMultiplier?.hashCode() ?: 0)
  }

  override fun toString(): String =
    "UCFontTheme(font=" + font + ", fontBold=" + fontBold + ", sizes=" + sizes + ", lineSpacingMultiplier=" +
      lineSpacingMultiplier + ")"

  companion object {
    fun create(
      font: FontStyle,
      bannerFont: BannerFont?
    ): FontTheme {
      val sizes = bannerFont?.let { bannerFontObj ->
        FontSize.create(
          baseFontSize = bannerFontObj.sizeInSp,
          titleFontSize = font.weight,
          bodyFontSize = font.letterSpacing,
          smallFontSize = font.lineHeight
        )
      } ?: FontSize.create(
        baseFontSize = font.size.toFloat(),
        titleFontSize = font.weight,
        bodyFontSize = font.letterSpacing,
        smallFontSize = font.lineHeight
      )

      // With a BannerFont, a null regularFont or boldFont makes the !! below throw, so create
      // fails instead of falling back to the default typefaces.
      val regularFont = if (bannerFont != null) bannerFont.regularFont else Typeface.DEFAULT
      val boldFont = if (bannerFont != null) bannerFont.boldFont else Typeface.DEFAULT_BOLD

      return FontTheme(
        font = regularFont!!,
        fontBold = boldFont!!,
        sizes = sizes,
        lineSpacingMultiplier = font.scale
      )
    }
  }
}
