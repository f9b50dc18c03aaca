/*
 * Sorts the section ids, merges consecutive ones into ranges and writes each range as a
 * Fibonacci-coded gap from the previous range's end, plus its length when it spans several ids.
 * Ids 2, 3, 4 and 7 give ranges 2..4 and 7..7, written as 1, fib(2), fib(2), then 0, fib(3). The
 * header bits go through StringCodec, followed by each section's own encoding.
 */
package gpp

import com.usercentrics.gpp.core.errors.GppEncodingError
import com.usercentrics.gpp.core.errors.GppFieldError
import gpp.encoding.StringCodec

/**
 * The full GPP string: the header (type 3, version, the section ids as Fibonacci-coded ranges), then each
 * section by ascending id, joined with "~".
 */
object GppEncoder {
    @Throws(GppEncodingError::class, GppFieldError::class)
    fun encode(sections: GppSections): String {
        val ids = sections.getSectionIds().sorted()
        val header = StringBuilder(int(3, 6) + int(sections.version, 6))
        val ranges = mutableListOf<IntRange>()
        for (id in ids) {
            val last = ranges.lastOrNull()
            if (last != null && last.last + 1 == id) ranges[ranges.size - 1] = last.first..id else ranges.add(id..id)
        }
        header.append(int(ranges.size, 12))
        var previous = 0
        for (range in ranges) {
            if (range.first == range.last) {
                header.append("0").append(fibonacci(range.first - previous))
            } else {
                header.append("1").append(fibonacci(range.first - previous)).append(fibonacci(range.last - range.first))
            }
            previous = range.last
        }
        return (listOf(StringCodec.encode(header.toString())) + ids.map { sections.getSection(it)!!.encode() })
            .joinToString("~")
    }

    private fun int(value: Int, width: Int) = value.toString(2).padStart(width, '0')

    /**
     * Zeckendorf form, smallest Fibonacci number (1, 2, 3, 5, ...) first, ended by an extra 1.
     */
    private fun fibonacci(value: Int): String {
        // A gap of 0 comes from a duplicate id or an id 0 at the start, so both are rejected.
        if (value < 1) throw GppEncodingError("Section ids must be positive and distinct")
        val fibs = mutableListOf(1, 2)
        while (fibs.last() <= value) fibs.add(fibs[fibs.size - 1] + fibs[fibs.size - 2])
        val bits = CharArray(fibs.size) { '0' }
        var rest = value
        for (i in fibs.indices.reversed()) if (fibs[i] <= rest) { bits[i] = '1'; rest -= fibs[i] }
        // 4 = 3 + 1 sets the bits for 1 and 3, so 1010 trims to 101 and ends as 1011.
        return String(bits).trimEnd('0') + "1"
    }
}
