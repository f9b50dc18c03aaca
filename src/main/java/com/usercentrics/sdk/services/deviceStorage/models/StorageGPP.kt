/*
 * Serializable stored GPP string with its section ids, per-section strings and optional
 * modification time.
 */
package com.usercentrics.sdk.services.deviceStorage.models

import kotlinx.serialization.Serializable

@Serializable
internal data class StorageGPP(
    private val gppString: String = "",
    val sectionIds: List<Int> = emptyList(),
    val sectionStrings: Map<Int, String> = emptyMap(),
    val lastModified: Long? = null
) {

    fun isGppStringEmpty(): Boolean = gppString.isEmpty()

    fun getGppString() = gppString

    companion object {
        /**
         * Every field has a default, so this equals a new StorageGPP().
         */
        val EMPTY = StorageGPP()
    }
}
