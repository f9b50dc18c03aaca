/*
 * Declares the field layout for section id 9, "usva", and a parse function for encoded strings.
 * Its list matches the usut layout except that SensitiveDataProcessingOptOutNotice is absent, so
 * it has eleven entries. As elsewhere, the base classes consume it through getFields.
 */
package gpp.sections

import com.usercentrics.gpp.core.errors.GppDecodingError
import com.usercentrics.gpp.core.errors.GppFieldError
import com.usercentrics.gpp.core.model.FieldType
import gpp.fields.FieldSpec

class UsVaSection : GppSection() {
    override fun getSectionId() = 9
    override fun getSectionName() = "usva"

    private val fields: List<FieldSpec> = listOf(
        FieldSpec("Version", FieldType.INT, 6, defaultValue = 1),
        FieldSpec("SharingNotice", FieldType.INT, 2, defaultValue = 0),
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
        FieldSpec("KnownChildSensitiveDataConsents", FieldType.INT, 2, defaultValue = 0),
        FieldSpec("MspaCoveredTransaction", FieldType.INT, 2, defaultValue = 0),
        FieldSpec("MspaOptOutOptionMode", FieldType.INT, 2, defaultValue = 0),
        FieldSpec("MspaServiceProviderMode", FieldType.INT, 2, defaultValue = 0)
    )

    override fun getFields(): List<FieldSpec> = fields

    companion object {
        @Throws(GppDecodingError::class, GppFieldError::class)
        fun parse(encodedString: String): UsVaSection {
            return UsVaSection().apply { decodeString(encodedString) }
        }
    }

    /**
     * Runs after the fields initializer above; moving it earlier would let setup run while fields
     * is still unassigned.
     */
    init {
        setup()
    }
}
