/*
 * Hashes a string with SHA-1 over its ISO-8859-1 bytes and renders the 20-byte digest as 40
 * lowercase hex characters.
 */
package com.lantatra.tools;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Sha1Util {
    public static String sha1(String s) throws NoSuchAlgorithmException, UnsupportedEncodingException {
        MessageDigest digest = java.security.MessageDigest.getInstance("SHA-1");
        // ISO-8859-1 gives one byte per char, so s.length() equals the byte count.
        digest.update(s.getBytes("iso-8859-1"), 0, s.length());
        byte[] sha1hash = digest.digest();
        return toHex(sha1hash);
    }

    public static String toHex(byte [] buf) {
        StringBuilder my_sha_hex = new StringBuilder();
        for (byte aBuf : buf) {
            // The unsigned shift and mask take the high nibble first. For example, byte 0xA5 gives
            // 0xA, written 'a', then the low nibble 5, producing "a5".
            int halfbyte = (aBuf >>> 4) & 0x0F;
            int two_halfs = 0;
            // Runs exactly twice, with two_halfs at 0 and then 1: once for each nibble.
            do {
                if ((0 <= halfbyte) && (halfbyte <= 9)) {
                    my_sha_hex.append((char)('0' + halfbyte));
                } else {
                    my_sha_hex.append((char)('a' + (halfbyte - 10)));
                }

                halfbyte = aBuf & 0x0F;
            } while(two_halfs++ < 1);
        }
        return my_sha_hex.toString();
    }
}
