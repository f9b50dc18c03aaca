/*
 * Collects GPP sections keyed by their section id and passes itself to GppEncoder to build the
 * encoded string. The version is fixed at 1.
 */
package gpp

import com.usercentrics.gpp.core.errors.GppEncodingError
import com.usercentrics.gpp.core.errors.GppFieldError

class GppSections {
    val version: Int = 1
    val sections: MutableMap<Int, GppSection> = mutableMapOf()

    fun addSection(section: GppSection) {
        // A section whose id is already present replaces the earlier one.
        sections[section.getSectionId()] = section
    }

    @Throws(GppEncodingError::class, GppFieldError::class)
    fun encode(): String {
        return GppEncoder.encode(this)
    }

    fun getSection(id: Int): GppSection? {
        return sections[id]
    }

    fun getSectionIds(): List<Int> {
        // Ids come back in first-insertion order because mutableMapOf keeps insertion order.
        return sections.keys.toList()
    }
}
