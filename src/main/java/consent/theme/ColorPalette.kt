/*
 * Resolves the text, background, tab, link, overlay and border colors for the consent UI. create
 * prefers values from the optional GeneralStyleSettings and falls back to the
 * ColorCustomizationSource, while the four text shades all come from one shaded color map. Equals
 * and hashCode cover all ten fields, and only tabsBorderColor is non-nullable.
 */
package consent.theme

import com.usercentrics.sdk.GeneralStyleSettings
import consent.color.ColorConverter
import consent.color.ShadedColorMapper
import predefined.ui.ColorCustomizationSource

class ColorPalette(

  val text100: Int?,

  val text80: Int?,

  val text16: Int?,

  val text2: Int?,

  val layerBackgroundColor: Int?,

  val layerBackgroundSecondaryColor: Int?,

  val selectedTabColor: Int?,

  val linkColor: Int?,

  val overlayColor: Int?,

  val tabsBorderColor: Int
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ColorPalette) return false
    if (text100 != other.text100) return false
    if (text80 != other.text80) return false
    if (text16 != other.text16) return false
    if (text2 != other.text2) return false
    if (layerBackgroundColor != other.layerBackgroundColor) return false
    if (layerBackgroundSecondaryColor != other.layerBackgroundSecondaryColor) return false
    if (selectedTabColor != other.selectedTabColor) return false
    if (linkColor != other.linkColor) return false
    if (overlayColor != other.overlayColor) return false
    return tabsBorderColor == other.tabsBorderColor
  }

  /**
   * Folds the fields in declaration order with multiplier 31, with nulls counting as 0, so
   * palettes that are equal under equals hash equally.
   */
  override fun hashCode(): Int {
    var result = text100?.hashCode() ?: 0
    result = result * 31 + (text80?.hashCode() ?: 0)
    result = result * 31 + (text16?.hashCode() ?: 0)
    result = result * 31 + (text2?.hashCode() ?: 0)
    result = result * 31 + (layerBackgroundColor?.hashCode() ?: 0)
    result = result * 31 + (layerBackgroundSecondaryColor?.hashCode() ?: 0)
    result = result * 31 + (selectedTabColor?.hashCode() ?: 0)
    result = result * 31 + (linkColor?.hashCode() ?: 0)
    result = result * 31 + (overlayColor?.hashCode() ?: 0)
    return result * 31 + tabsBorderColor.hashCode()
  }

  override fun toString(): String =
    "UCColorPalette(text100=" + text100 + ", text80=" + text80 + ", text16=" + text16 + ", text2=" + text2 +
      ", layerBackgroundColor=" + layerBackgroundColor + ", layerBackgroundSecondaryColor=" +
      layerBackgroundSecondaryColor + ", selectedTabColor=" + selectedTabColor + ", linkColor=" + linkColor +
      ", overlayColor=" + overlayColor + ", tabsBorderColor=" + tabsBorderColor + ")"

  companion object {
    fun create(
      customizationColor: ColorCustomizationSource,
      settings: GeneralStyleSettings?,
      linkColorOverride: Int?
    ): ColorPalette {
      // When settings carry a textColor, its Int form is converted to a color and expanded into
      // shades by ShadedColorMapper. A null settings object or a null textColor both fall through
      // to the source's fallbackShadedColor.
      val shadedColorMap = settings?.textColor?.let { textColor ->
        ShadedColorMapper.toShadedColor(ColorConverter.toColor(textColor.toInt()))
      } ?: customizationColor.fallbackShadedColor()

      // Each nullable field resolves left to right through its elvis chain. For example, linkColor
      // uses settings.linkColor, else linkColorOverride, else the source's link color, so the
      // override is ignored whenever settings supply a link color. overlayColor never reads
      // settings and is always the blend of the source's two blend colors. tabsBorderColor must
      // end up non-null: if settings has no bordersColor and the converted source color is null,
      // the !! throws and create fails.
      return ColorPalette(
        text100 = ColorConverter.toColorInt(shadedColorMap.a()),
        text80 = ColorConverter.toColorInt(shadedColorMap.d()),
        text16 = ColorConverter.toColorInt(shadedColorMap.b()),
        text2 = ColorConverter.toColorInt(shadedColorMap.c()),
        layerBackgroundColor = settings?.layerBackgroundColor
          ?: ColorConverter.toColorInt(customizationColor.layerBackgroundColorSource()),
        layerBackgroundSecondaryColor = settings?.layerBackgroundSecondaryColor
          ?: ColorConverter.toColorInt(customizationColor.layerBackgroundSecondaryColorSource()),
        selectedTabColor = settings?.tabColor
          ?: ColorConverter.toColorInt(customizationColor.tabColorSource()),
        linkColor = settings?.linkColor
          ?: linkColorOverride ?: ColorConverter.toColorInt(customizationColor.linkColorSource()),
        overlayColor = ColorConverter.toColorInt(
          ColorConverter.blend(
            customizationColor.primaryBlendColor(),
            customizationColor.secondaryBlendColor()
          )
        ),
        tabsBorderColor = settings?.bordersColor ?: ColorConverter.toColorInt(customizationColor.bordersColorSource())!!
      )
    }
  }
}
