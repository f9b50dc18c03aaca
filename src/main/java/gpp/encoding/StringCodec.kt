package gpp.encoding

import com.usercentrics.gpp.core.errors.GppDecodingError

/**
 * Bit strings to the GPP base64url alphabet and back: padded with zeros to whole bytes, then to whole characters.
 */
object StringCodec {
    private const val ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_"

    fun encode(bits: String): String {
        var padded = bits.padEnd((bits.length + 7) / 8 * 8, '0')
        padded = padded.padEnd((padded.length + 5) / 6 * 6, '0')
        return padded.chunked(6).joinToString("") { ALPHABET[it.toInt(2)].toString() }
    }

    @Throws(GppDecodingError::class)
    fun decode(str: String): String = str.map { c ->
        val index = ALPHABET.indexOf(c)
        if (index < 0) throw GppDecodingError("Invalid character '$c' in '$str'")
        index.toString(2).padStart(6, '0')
    }.joinToString("")
}
