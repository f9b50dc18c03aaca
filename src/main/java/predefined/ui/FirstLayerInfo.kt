/*
 * Describes what a first layer shows: title, description, links, logo placement and URL, privacy
 * URL and language.
 */
package predefined.ui

import com.usercentrics.sdk.v2.settings.data.FirstLayerLogoPosition

interface FirstLayerInfo {
    val title: String
    val contentDescription: String
    val links: List<Any?>
    val logoPosition: FirstLayerLogoPosition
    val privacyUrl: String?
    val language: LanguageInfo?
    val logoUrl: String?
    val showLogo: Boolean?
}
