/*
 * Builds the flat theme the UI reads from a UiStyle customization, with optional
 * GeneralStyleSettings overrides. fromCustomization hands the palette, fonts, toggle and button
 * theme to their own factories, then copies or converts the remaining UiStyle fields one by one
 * into matching properties. Color strings go through Color.parseColor inside runCatching, so a
 * string it cannot parse becomes null instead of throwing. Nullable Boolean inputs get fixed
 * defaults, while most numeric inputs stay nullable so that an unset value reaches the UI as null.
 */
package consent.theme

import android.graphics.Color
import com.usercentrics.sdk.GeneralStyleSettings
import com.usercentrics.sdk.PurposeListStyle
import predefined.ui.UiStyle

/**
 * Mapped theme data used by UI.
 */
data class UCThemeData(
    val colorPalette: ColorPalette,
    val fonts: FontTheme,
    val toggleTheme: UCToggleTheme?,
    val buttonTheme: ButtonTheme,
    val bannerCornerRadius: Int,
    val contentPadding: ContentPadding?,
    val purposeListStyle: PurposeListStyle,
    val buttonBorder: ButtonBorder?,
    val stickyHeader: Boolean,
    val hideLanguageSwitcher: Boolean,
    val buttonHeightDp: Int?,
    val buttonHorizontalPaddingDp: Int?,
    val buttonSpacingDp: Int?,
    val linkUnderline: Boolean,
    val showSecondLayerCloseButton: Boolean?,
    val tabActiveColor: Int?,
    val tabFontSize: Float?,
    val denyAllButtonBackground: Int?,
    val acceptAllButtonBackground: Int?,
    val titleFontBold: Boolean,
    val headerPaddingTop: Int?,
    val headerPaddingSides: Int?,
    val headerPaddingBetweenElements: Int?
) {
    companion object {
        /**
         * Maps to Android theme data using optional SDK settings overrides.
         */
        fun fromCustomization(customization: UiStyle, settings: GeneralStyleSettings?): UCThemeData {
            // A missing or unparsable link color gives null, and that null is what
            // ColorPalette.create receives.
            val linkColor = customization.linkColor?.let{
                runCatching {
                    Color.parseColor(it)
                }.getOrNull()
            }
            val colorPalette = ColorPalette.create(customization.color, settings, linkColor)
            val fonts = FontTheme.create(customization.font, settings?.font)
            // Null whenever any toggle color has no value from either the settings or the
            // customization colors, as UCToggleTheme.fromCustomization shows.
            val toggleTheme = UCToggleTheme.fromCustomization(
                customization.color.toggleCustomizationColor,
                settings?.toggleStyleSettings
            )
            // The padding value is used as the corner radius without conversion.
            val bannerCornerRadius = customization.padding
            val titleSize = customization.titleSize
            val descriptionSize = customization.descriptionSize
            val buttonSize = customization.buttonSize
            val linkSize = customization.linkSize
            // Null only when all four sizes are unset; otherwise each missing size becomes 0, so
            // titleSize 18 with the rest null gives ContentPadding(18, 0, 0, 0).
            val contentPadding =
                if (titleSize == null && descriptionSize == null && buttonSize == null && linkSize == null) {
                    null
                } else {
                    ContentPadding(
                        title = titleSize ?: 0,
                        description = descriptionSize ?: 0,
                        button = buttonSize ?: 0,
                        link = linkSize ?: 0
                    )
                }
            val buttonTheme = ButtonTheme.create(customization.color)
            val purposeListStyle = customization.purposeListStyle
            // logoUrl is parsed as a color and paired with logoWidth, defaulting to width 1; the
            // border is null when logoUrl is null or cannot be parsed.
            val buttonBorder = customization.logoUrl?.let {
                runCatching {
                    ButtonBorder(
                        Color.parseColor(it),
                        customization.logoWidth ?: 1
                    )
                }.getOrNull()
            }
            // stickyHeader and linkUnderline default to false when unset, titleFontBold defaults
            // to true, and hideLanguageSwitcher is defaulted to false only when the result is
            // built.
            var stickyHeader = customization.showLogo ?: false
            var hideLanguageSwitcher = customization.showDescription
            var buttonHeightDp = customization.borderWidth
            var buttonHorizontalPaddingDp = customization.borderRadius
            var buttonSpacingDp = customization.spacing
            var linkUnderline = customization.showLinks ?: false
            var showSecondLayerBackButton = customization.showCloseButton
            // Parsed the same way as the link color, so an unparsable backgroundImage leaves the
            // active tab color null.
            var tabActiveColorObj = customization.backgroundImage?.let {
                runCatching {
                    Color.parseColor(it)
                }.getOrNull()
            }
            // A null maxHeight stays null; otherwise it is widened to Float, so 14 becomes 14.0f.
            var tabFontSize = customization.maxHeight?.toFloat()
            // description and footerText are each read as color strings, and either one becomes
            // null if it is absent or unparsable.
            var denyAllButtonBackground = customization.description?.let {
                runCatching {
                    Color.parseColor(it)
                }.getOrNull()
            }
            var acceptAllButtonBackground = customization.footerText?.let {
                runCatching {
                    Color.parseColor(it)
                }.getOrNull()
            }
            var titleFontBold = customization.showPoweredBy ?: true
            // The three header paddings are copied unchanged and may be null.
            var headerPaddingTop = customization.margin
            var headerPaddingSides = customization.marginTop
            var headerPaddingBetweenElements = customization.marginBottom

            return UCThemeData(
                colorPalette = colorPalette,
                fonts = fonts,
                toggleTheme = toggleTheme,
                buttonTheme = buttonTheme,
                bannerCornerRadius = bannerCornerRadius,
                contentPadding = contentPadding,
                purposeListStyle = purposeListStyle,
                buttonBorder = buttonBorder,
                stickyHeader = stickyHeader,
                hideLanguageSwitcher = hideLanguageSwitcher ?: false,
                buttonHeightDp = buttonHeightDp,
                buttonHorizontalPaddingDp = buttonHorizontalPaddingDp,
                buttonSpacingDp = buttonSpacingDp,
                linkUnderline = linkUnderline,
                showSecondLayerCloseButton = showSecondLayerBackButton,
                tabActiveColor = tabActiveColorObj,
                tabFontSize = tabFontSize,
                denyAllButtonBackground = denyAllButtonBackground,
                acceptAllButtonBackground = acceptAllButtonBackground,
                titleFontBold = titleFontBold,
                headerPaddingTop = headerPaddingTop,
                headerPaddingSides = headerPaddingSides,
                headerPaddingBetweenElements = headerPaddingBetweenElements
            )
        }
    }
}
