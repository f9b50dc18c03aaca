// Stand-in for the Google Play Licensing Verification Library (not served): AES encryption of stored licence
// data, keyed by the salt, the package name and the device id, so a value copied from elsewhere does not decode.
package com.google.android.vending.licensing;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AESObfuscator implements Obfuscator {
    private final SecretKeySpec secret;
    private final IvParameterSpec iv = new IvParameterSpec(new byte[16]);

    public AESObfuscator(byte[] salt, String applicationId, String deviceId) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            digest.update(salt);
            digest.update((applicationId + deviceId).getBytes(StandardCharsets.UTF_8));
            // The key is the first 16 bytes of one SHA-256 of salt, package and device id; the
            // library derives it with PBKDF2, so values stored by one do not read back in the
            // other.
            secret = new SecretKeySpec(digest.digest(), 0, 16, "AES");
        } catch (GeneralSecurityException e) {
            throw new RuntimeException(e);
        }
    }

    private Cipher cipher(int mode) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, secret, iv);
        return cipher;
    }

    @Override
    public String obfuscate(String original, String key) {
        try {
            byte[] data = cipher(Cipher.ENCRYPT_MODE).doFinal((key + original).getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(data, Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public String unobfuscate(String obfuscated, String key) throws GeneralSecurityException {
        try {
            String plain = new String(cipher(Cipher.DECRYPT_MODE).doFinal(Base64.decode(obfuscated, Base64.NO_WRAP)), StandardCharsets.UTF_8);
            if (!plain.startsWith(key)) {
                // The library throws its ValidationException here.
                throw new GeneralSecurityException("value stored under another key");
            }
            return plain.substring(key.length());
        } catch (IllegalArgumentException e) {
            throw new GeneralSecurityException(e);
        }
    }
}
