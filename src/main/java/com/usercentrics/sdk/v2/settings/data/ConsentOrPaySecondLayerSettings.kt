/*
 * Serializable settings with an optional granular consent message that defaults to null when
 * absent from input.
 */
package com.usercentrics.sdk.v2.settings.data

import kotlinx.serialization.Serializable

@Serializable
internal data class ConsentOrPaySecondLayerSettings(
    val granularConsentMessage: String? = null
)
