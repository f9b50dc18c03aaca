/*
 * Carries a theme's raw colour strings, button text styles and toggle colours, and hands them out
 * through accessor functions. Each accessor returns its constructor value unchanged, apart from
 * fallbackShadedColor. That one maps the non-nullable text colour through ShadedColorMapper, so it
 * is the only value here that is never absent.
 */
package predefined.ui

import consent.color.ShadedColor
import consent.color.ShadedColorMapper

/**
 * The colour strings and button styles a theme is mapped from.
 */
class ColorCustomizationSource(
    val text: String,
    val layerBackground: String?,
    val layerBackgroundSecondary: String?,
    val tab: String?,
    val link: String?,
    val primary: String?,
    val secondary: String?,
    val borders: String?,
    val acceptAllButton: TextStyle,
    val denyAllButton: TextStyle,
    val manageButton: TextStyle,
    val saveButton: TextStyle,
    val okButton: TextStyle,
    val toggleCustomizationColor: ToggleCustomizationColor
) {
    /**
     * Mapped again on every call, not cached.
     */
    fun fallbackShadedColor(): ShadedColor = ShadedColorMapper.toShadedColor(text)
    fun layerBackgroundColorSource() = layerBackground
    fun layerBackgroundSecondaryColorSource() = layerBackgroundSecondary
    fun tabColorSource() = tab
    fun linkColorSource() = link
    fun primaryBlendColor() = primary
    fun secondaryBlendColor() = secondary
    fun bordersColorSource() = borders
    fun acceptAllButtonStyle() = acceptAllButton
    fun denyAllButtonStyle() = denyAllButton
    fun manageButtonStyle() = manageButton
    fun saveButtonStyle() = saveButton
    fun okButtonStyle() = okButton
}
