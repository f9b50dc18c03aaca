/*
 * Declares the field layout for section id 11, "usut", plus a parse function that decodes a string
 * into a new instance. It carries a SensitiveDataProcessingOptOutNotice entry that the usfl and
 * usva layouts lack. Its KnownChildSensitiveDataConsents is a single INT rather than an array.
 */
package gpp.sections

import com.usercentrics.gpp.core.errors.GppDecodingError
import com.usercentrics.gpp.core.errors.GppFieldError
import com.usercentrics.gpp.core.model.FieldType
import gpp.fields.FieldSpec

class UsUtSection : GppSection() {
    override fun getSectionId() = 11
    override fun getSectionName() = "usut"

    private val fields: List<FieldSpec> = listOf(
        FieldSpec("Version", FieldType.INT, 6, defaultValue = 1),
        FieldSpec("SharingNotice", FieldType.INT, 2, defaultValue = 0),
        FieldSpec("SaleOptOutNotice", FieldType.INT, 2, defaultValue = 0),
        FieldSpec("TargetedAdvertisingOptOutNotice", FieldType.INT, 2, defaultValue = 0),
        FieldSpec("SensitiveDataProcessingOptOutNotice", FieldType.INT, 2, defaultValue = 0),
        FieldSpec("SaleOptOut", FieldType.INT, 2, defaultValue = 0),
        FieldSpec("TargetedAdvertisingOptOut", FieldType.INT, 2, defaultValue = 0),
        FieldSpec(
            "SensitiveDataProcessing",
            FieldType.INT_ARRAY,
            2,
            8,
            ArrayList<Any>(8).apply { for (i in 0 until 8) add(0) }
        ),
        FieldSpec("KnownChildSensitiveDataConsents", FieldType.INT, 2, defaultValue = 0),
        FieldSpec("MspaCoveredTransaction", FieldType.INT, 2, defaultValue = 0),
        FieldSpec("MspaOptOutOptionMode", FieldType.INT, 2, defaultValue = 0),
        FieldSpec("MspaServiceProviderMode", FieldType.INT, 2, defaultValue = 0)
    )

    override fun getFields(): List<FieldSpec> = fields

    companion object {
        @Throws(GppDecodingError::class, GppFieldError::class)
        fun parse(encodedString: String): UsUtSection {
            // apply returns the instance after decodeString has filled fields and GPC state from
            // encodedString; decoding errors propagate to the caller.
            return UsUtSection().apply { decodeString(encodedString) }
        }
    }

    /**
     * Follows fields so that the list is already assigned when setup runs.
     */
    init {
        setup()
    }
}
