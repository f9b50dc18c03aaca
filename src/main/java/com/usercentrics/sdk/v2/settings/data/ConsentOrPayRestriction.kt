/*
 * Serializable id-value restriction whose isFlexible check matches "FLEXIBLE" ignoring case, so
 * "flexible" also counts.
 */
package com.usercentrics.sdk.v2.settings.data

import kotlinx.serialization.Serializable

@Serializable
internal data class ConsentOrPayRestriction(
    val id: Int,
    val value: String
) {
    fun isFlexible(): Boolean {
        return this.value.equals("FLEXIBLE", ignoreCase = true)
    }
}
