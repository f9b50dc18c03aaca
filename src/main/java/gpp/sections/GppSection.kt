/*
 * Converts a section's field values to a string and back, with an optional second dot-separated
 * segment for a GPC flag. encode runs the base class's bit string through StringCodec and appends
 * that segment when hasGpcSegment is set. decodeString splits on dots and records whether the
 * segment was there. Subclasses only supply their fields.
 */
package gpp.sections

import com.usercentrics.gpp.core.errors.GppDecodingError
import com.usercentrics.gpp.core.errors.GppEncodingError
import com.usercentrics.gpp.core.errors.GppFieldError
import gpp.encoding.StringCodec
import gpp.fields.FieldSpec

abstract class GppSection : GppBase() {
    abstract fun getFields(): List<FieldSpec>

    private var gpc: Boolean = false
    /**
     * Starts true, so a new section emits the GPC segment until decodeString finds none or
     * setGpcState clears it.
     */
    private var hasGpcSegment: Boolean = true

    override fun getFieldList(): List<FieldSpec> = getFields()

    @Throws(GppEncodingError::class, GppFieldError::class)
    override fun encode(): String {
        val coreEncoded = StringCodec.encode(encodeToBitString())
        return if (hasGpcSegment) {
            // Optional second segment carrying the GPC flag
            val gpcBits = "01" + if (gpc) "1" else "0"
            val gpcEncoded = StringCodec.encode(gpcBits)
            "$coreEncoded.$gpcEncoded"
        } else {
            coreEncoded
        }
    }

    @Throws(GppDecodingError::class, GppFieldError::class)
    fun decodeString(encodedString: String) {
        val parts = encodedString.split(".")
        val coreEncoded = parts[0]
        val coreDecoded = StringCodec.decode(coreEncoded)
        decodeFields(coreDecoded)
        if (parts.size > 1) {
            val gpcString = StringCodec.decode(parts[1])
            // Index 2 is the flag bit after the two-bit "01" prefix; segments past the second are
            // ignored.
            gpc = gpcString[2] == '1'
            hasGpcSegment = true
        } else {
            hasGpcSegment = false
        }
    }

    fun getGpc(): Boolean = gpc

    fun setGpcState(gpc: Boolean, hasGpcSegment: Boolean) {
        this.gpc = gpc
        this.hasGpcSegment = hasGpcSegment
    }
}
