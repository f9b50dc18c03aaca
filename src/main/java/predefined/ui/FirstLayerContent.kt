/*
 * Implements FirstLayerInfo by keeping each overridden value exactly as passed in, including the
 * logo position, an optional privacy URL, language, logo URL and logo flag.
 */
package predefined.ui

import com.usercentrics.sdk.v2.settings.data.FirstLayerLogoPosition

class FirstLayerContent(
    override val title: String,
    override val contentDescription: String,
    override val links: List<Any?>,
    override val logoPosition: FirstLayerLogoPosition,
    override val privacyUrl: String?,
    override val language: LanguageInfo?,
    override val logoUrl: String?,
    override val showLogo: Boolean?
) : FirstLayerInfo
