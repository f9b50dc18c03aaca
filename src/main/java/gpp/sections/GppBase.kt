/*
 * Keeps a section's field values in a map keyed by field name, and converts them to and from a
 * single string of 0s and 1s. Subclasses give the ordered field specs through getFieldList. setup
 * fills the defaults and must run before getField or encodeToBitString; decodeFields fills the map
 * on its own. Encoding and decoding walk the same list with the same bit widths, so a string
 * decodes back only under the field list that encoded it.
 */
package gpp.sections

import com.usercentrics.gpp.core.errors.GppDecodingError
import com.usercentrics.gpp.core.errors.GppEncodingError
import com.usercentrics.gpp.core.errors.GppFieldError
import com.usercentrics.gpp.core.model.FieldType
import gpp.fields.FieldSpec

/**
 * A section's field values, held by field name, and their bit-string form.
 */
abstract class GppBase : gpp.GppSection {
    /**
     * Empty until setup or decodeFields fills it, so getField rejects every key before then.
     */
    private val values = LinkedHashMap<String, Any?>()

    abstract fun getFieldList(): List<FieldSpec>

    /**
     * Gives every field its default value.
     */
    protected fun setup() {
        for (field in getFieldList()) values[field.name] = field.defaultValue
    }

    /**
     * The field values, in field order.
     */
    override fun getSections(): List<Any?> = getFieldList().map { values[it.name] }

    @Throws(GppFieldError::class)
    override fun getField(key: String): Any? {
        if (!values.containsKey(key)) throw GppFieldError("Unknown field '$key' in ${getSectionName()}")
        return values[key]
    }

    @Throws(GppEncodingError::class)
    fun encodeToBitString(): String {
        val bits = StringBuilder()
        for (field in getFieldList()) {
            val value = values[field.name]
            // An INT_ARRAY value must be a List and is written element by element; any other value
            // counts as one item.
            val items = if (field.type == FieldType.INT_ARRAY) value as List<*> else listOf(value)
            if (field.type == FieldType.INT_ARRAY && items.size != field.count) {
                throw GppEncodingError("${field.name} needs ${field.count} values, has ${items.size}")
            }
            for (item in items) {
                val number = item as Int
                // Each number must satisfy 0 <= n < 2^bitWidth: with a width of 6, 63 fits and 64
                // is refused.
                if (number < 0 || number >= 1 shl field.bitWidth) {
                    throw GppEncodingError("${field.name} value $number does not fit in ${field.bitWidth} bits")
                }
                // Left padding gives every value its fixed width: 5 in 6 bits is written as
                // 000101.
                bits.append(number.toString(2).padStart(field.bitWidth, '0'))
            }
        }
        return bits.toString()
    }

    @Throws(GppDecodingError::class)
    fun decodeFields(bits: String) {
        var position = 0
        // Reads the next width bits as an unsigned binary number and moves the cursor past them.
        // Reading past the end throws instead of returning a partial value.
        fun read(width: Int): Int {
            if (position + width > bits.length) throw GppDecodingError("${getSectionName()} is too short: ${bits.length} bits")
            return bits.substring(position, position + width).toInt(2).also { position += width }
        }
        for (field in getFieldList()) {
            values[field.name] = if (field.type == FieldType.INT_ARRAY) {
                // A null count gives an empty list and consumes no bits.
                List(field.count ?: 0) { read(field.bitWidth) }
            } else {
                read(field.bitWidth)
            }
        }
    }
}
