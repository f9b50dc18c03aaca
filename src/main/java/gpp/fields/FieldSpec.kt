package gpp.fields

import com.usercentrics.gpp.core.model.FieldType

/**
 * One field of a section: INT takes bitWidth bits, INT_ARRAY count values of bitWidth bits each.
 */
data class FieldSpec(
    val name: String,
    val type: FieldType,
    val bitWidth: Int,
    val count: Int? = null,
    val defaultValue: Any? = null
)
