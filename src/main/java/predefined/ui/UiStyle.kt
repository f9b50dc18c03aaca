/*
 * Bundles styling settings for a UI: a color source, a FontStyle, a title and padding are always
 * supplied, while button alignment falls back to DEFAULT and the purpose list style to BOXED.
 */
package predefined.ui

import com.usercentrics.sdk.PurposeListStyle
import com.usercentrics.sdk.models.settings.ButtonAlignment

/**
 * Every later parameter has a default, mostly null, so a valid instance needs only the first four
 * arguments; the rest are best passed by name since many share the same type.
 */
class UiStyle(
    val color: ColorCustomizationSource,
    val font: FontStyle,
    val title: String?,
    val padding: Int,
    val buttonAlignment: ButtonAlignment = ButtonAlignment.DEFAULT,
    val titleSize: Int? = null,
    val descriptionSize: Int? = null,
    val buttonSize: Int? = null,
    val linkSize: Int? = null,
    val purposeListStyle: PurposeListStyle = PurposeListStyle.BOXED,
    val logoUrl: String? = null,
    val logoWidth: Int? = null,
    val showLogo: Boolean? = null,
    val showDescription: Boolean? = null,
    val borderWidth: Int? = null,
    val borderRadius: Int? = null,
    val spacing: Int? = null,
    val showLinks: Boolean? = null,
    val showCloseButton: Boolean? = null,
    val maxHeight: Int? = null,
    val backgroundImage: String? = null,
    val description: String? = null,
    val footerText: String? = null,
    val linkColor: String? = null,
    val showPoweredBy: Boolean? = null,
    val margin: Int? = null,
    val marginTop: Int? = null,
    val marginBottom: Int? = null
)
