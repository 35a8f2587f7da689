/*
 * Encrypts and decrypts with AES in CBC mode with PKCS5 padding, using the key string's bytes as
 * both the key and the IV. Because CBC needs a 16-byte IV, only a key that encodes to 16 bytes
 * works, and the same key undoes encryptString in decrypt.
 */
package app.bitmap.util;

import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/CBC with the key's own bytes as IV, as the signed strings and item payloads are sealed.
 */
public final class AesCipher {

    public static byte[] decrypt(byte[] data, String key) {
        try {
            // getBytes uses the platform default charset, as encryptString does, so both sides
            // must encode alike.
            byte[] keyBytes = key.getBytes();
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(keyBytes, "AES"), new IvParameterSpec(keyBytes));
            return cipher.doFinal(data);
        } catch (GeneralSecurityException e) {
            // Any failure, such as a wrong key length or bad padding, surfaces as an unchecked
            // IllegalArgumentException.
            throw new IllegalArgumentException(e);
        }
    }

    public static byte[] encryptString(String text, String key) {
        try {
            byte[] keyBytes = key.getBytes();
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(keyBytes, "AES"), new IvParameterSpec(keyBytes));
            return cipher.doFinal(text.getBytes());
        } catch (Exception e) {
            // Unlike decrypt, any failure here returns an empty array rather than throwing.
            return new byte[0];
        }
    }
}
