/*
 * Encrypts and decrypts bytes with AES in ECB mode with PKCS5 padding; the string overload encodes
 * the text as UTF-8 first.
 */
package app.support;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES-128 with a 16-character key, as the request and response bodies use it.
 */
public final class CipherUtils {

    public static byte[] encrypt(String plain, String key) {
        return encrypt(plain.getBytes(StandardCharsets.UTF_8), key);
    }

    public static byte[] encrypt(byte[] data, String key) {
        return run(Cipher.ENCRYPT_MODE, data, key);
    }

    public static byte[] decrypt(byte[] data, String key) {
        return run(Cipher.DECRYPT_MODE, data, key);
    }

    private static byte[] run(int mode, byte[] data, String key) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            // The key's UTF-8 bytes are the raw AES key, so they must come to 16, 24 or 32 bytes;
            // a wrong key length, or bad padding when decrypting, is rethrown as
            // IllegalStateException.
            cipher.init(mode, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
            return cipher.doFinal(data);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
