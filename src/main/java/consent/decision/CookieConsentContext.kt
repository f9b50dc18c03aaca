/*
 * Bundles a cookie information service, a logger and a logger level for consent decisions, and
 * exposes getters for the service and the level.
 */
package consent.decision

import com.usercentrics.sdk.models.common.UsercentricsLoggerLevel
import consent.logging.Logger

internal class CookieConsentContext(
    private val cookieInformationService: com.usercentrics.sdk.v2.cookie.service.a_2,
    private val logger: Logger,
    private val loggerLevel: UsercentricsLoggerLevel
) {
    fun getCookieInformationService() = cookieInformationService
    fun getLoggerLevel() = loggerLevel
}
