/*
 * Models a labeled link in the consent UI with its link type and the analytics event it reports.
 * The companion builds URL links, and a manage-settings link that has no URL and reports
 * MORE_INFORMATION_LINK. isEmptyLink flags links that lack a label or, for URL links, a target.
 */
package consent.ui

import com.usercentrics.sdk.UsercentricsAnalyticsEventType
import com.usercentrics.sdk.models.settings.PredefinedUILinkType

data class LinkItem(
        val label: String,
        val url: String?,
        val linkType: PredefinedUILinkType,
        val eventType: UsercentricsAnalyticsEventType
) {
    val isEmptyLink: Boolean
        get() {
            if (label.isBlank()) return true
            // Only URL links need a URL; other link types pass with a null url.
            if (linkType == PredefinedUILinkType.URL && (url == null || url.isBlank())) return true
            return false
        }

    override fun toString(): String {
        return "PredefinedUILink(label=$label, url=$url, linkType=$linkType, eventType=$eventType)"
    }

    companion object {
        fun createUrlLink(label: String, url: String?, eventType: UsercentricsAnalyticsEventType): LinkItem {
            return LinkItem(label, url, PredefinedUILinkType.URL, eventType)
        }

        fun createManageSettingsLink(label: String): LinkItem {
            return LinkItem(label, null, PredefinedUILinkType.MANAGE_SETTINGS, UsercentricsAnalyticsEventType.MORE_INFORMATION_LINK)
        }
    }
}
