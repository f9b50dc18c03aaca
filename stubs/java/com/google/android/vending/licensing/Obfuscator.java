// Stand-in for the Google Play Licensing Verification Library (not served): turns stored licence data into
// text that is bound to this app and device.
package com.google.android.vending.licensing;

public interface Obfuscator {
    String obfuscate(String original, String key);

    String unobfuscate(String obfuscated, String key) throws java.security.GeneralSecurityException;
}
