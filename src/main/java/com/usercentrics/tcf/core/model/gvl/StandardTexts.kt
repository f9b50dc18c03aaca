/*
 * Holds an optional features text that kotlinx.serialization can serialize and that defaults to
 * null.
 */
package com.usercentrics.tcf.core.model.gvl

import kotlinx.serialization.Serializable

@Serializable
data class StandardTexts(
    val features: String? = null
)
