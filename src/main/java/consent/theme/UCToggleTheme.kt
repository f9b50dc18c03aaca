/*
 * Holds the six toggle colors, background and thumb for the active, inactive and disabled states,
 * together with the state sets a drawable needs to choose among them. fromCustomization takes each
 * color from ToggleStyleSettings when one is set, and otherwise converts the matching
 * customization string with ColorConverter. If any one of the six has no value from either source,
 * the whole theme is null rather than partly filled.
 */
package consent.theme

import consent.color.ColorConverter
import com.usercentrics.sdk.ToggleStyleSettings
import predefined.ui.ToggleCustomizationColor

/**
 * The icon properties hold the thumb colors, for example activeIcon comes from activeThumbColor or
 * activeThumb.
 */
data class UCToggleTheme(
    val activeBackground: Int,
    val inactiveBackground: Int,
    val disabledBackground: Int,
    val activeIcon: Int,
    val inactiveIcon: Int,
    val disabledIcon: Int
) {
    companion object {
        // Drawable state sets for the toggle's enabled/checked combinations
        val disabledUncheckedStateSet = intArrayOf(-android.R.attr.state_enabled, -android.R.attr.state_checked)
        val disabledCheckedStateSet = intArrayOf(-android.R.attr.state_enabled, android.R.attr.state_checked)
        val enabledCheckedStateSet = intArrayOf(android.R.attr.state_enabled, android.R.attr.state_checked)
        val enabledUncheckedStateSet = intArrayOf(android.R.attr.state_enabled, -android.R.attr.state_checked)

        fun fromCustomization(
            toggleCustomizationColor: ToggleCustomizationColor,
            settings: ToggleStyleSettings?
        ): UCToggleTheme? {
            // requireNotNull throws when ColorConverter returns null, and runCatching turns that
            // exception, or any other thrown while building, into a null result.
            return runCatching {
                UCToggleTheme(
                    activeBackground = settings?.activeBackgroundColor
                        ?: requireNotNull(ColorConverter.toColorInt(toggleCustomizationColor.activeBackground)),

                    inactiveBackground = settings?.inactiveBackgroundColor
                        ?: requireNotNull(ColorConverter.toColorInt(toggleCustomizationColor.inactiveBackground)),

                    disabledBackground = settings?.disabledBackgroundColor
                        ?: requireNotNull(
                            ColorConverter.toColorInt(toggleCustomizationColor.disabledBackground)
                        ),

                    activeIcon = settings?.activeThumbColor
                        ?: requireNotNull(ColorConverter.toColorInt(toggleCustomizationColor.activeThumb)),

                    inactiveIcon = settings?.inactiveThumbColor
                        ?: requireNotNull(
                            ColorConverter.toColorInt(toggleCustomizationColor.inactiveThumb)
                        ),

                    disabledIcon = settings?.disabledThumbColor
                        ?: requireNotNull(ColorConverter.toColorInt(toggleCustomizationColor.disabledThumb))
                )
            }.getOrNull()
        }
    }
}
