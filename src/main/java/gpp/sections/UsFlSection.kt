/*
 * Declares the field layout for section id 13, "usfl", and a parse entry point that builds a
 * default instance and then overwrites it by decoding a string. The base classes read this list
 * through getFields to encode and decode, so each entry's position, type, numeric arguments and
 * default shape the result.
 */
package gpp.sections

import com.usercentrics.gpp.core.errors.GppDecodingError
import com.usercentrics.gpp.core.errors.GppFieldError
import com.usercentrics.gpp.core.model.FieldType
import gpp.fields.FieldSpec

class UsFlSection : GppSection() {
    override fun getSectionId() = 13
    override fun getSectionName() = "usfl"

    private val fields: List<FieldSpec> = listOf(
        FieldSpec("Version", FieldType.INT, 6, defaultValue = 1),
        FieldSpec("ProcessingNotice", FieldType.INT, 2, defaultValue = 0),
        FieldSpec("SaleOptOutNotice", FieldType.INT, 2, defaultValue = 0),
        FieldSpec("TargetedAdvertisingOptOutNotice", FieldType.INT, 2, defaultValue = 0),
        FieldSpec("SaleOptOut", FieldType.INT, 2, defaultValue = 0),
        FieldSpec("TargetedAdvertisingOptOut", FieldType.INT, 2, defaultValue = 0),
        FieldSpec(
            "SensitiveDataProcessing",
            FieldType.INT_ARRAY,
            2,
            8,
            ArrayList<Any>(8).apply { for (i in 0 until 8) add(0) }
        ),
        FieldSpec(
            "KnownChildSensitiveDataConsents",
            FieldType.INT_ARRAY,
            2,
            3,
            ArrayList<Any>(3).apply { for (i in 0 until 3) add(0) }
        ),
        FieldSpec("AdditionalDataProcessingConsent", FieldType.INT, 2, defaultValue = 0),
        FieldSpec("MspaCoveredTransaction", FieldType.INT, 2, defaultValue = 0),
        FieldSpec("MspaOptOutOptionMode", FieldType.INT, 2, defaultValue = 0),
        FieldSpec("MspaServiceProviderMode", FieldType.INT, 2, defaultValue = 0)
    )

    override fun getFields(): List<FieldSpec> = fields

    companion object {
        @Throws(GppDecodingError::class, GppFieldError::class)
        fun parse(encodedString: String): UsFlSection {
            return UsFlSection().apply { decodeString(encodedString) }
        }
    }

    /**
     * Kept below fields because Kotlin runs initializers and init blocks in textual order, so
     * setup already sees the list.
     */
    init {
        setup()
    }
}
