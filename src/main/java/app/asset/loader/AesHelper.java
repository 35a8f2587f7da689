/*
 * Encrypts and decrypts text with a javax.crypto Cipher, using a 16-byte key built from a
 * caller-supplied key string. encryptString converts the text to bytes with the shared charset,
 * runs encryptBytes, and Base64-encodes the result without line wraps. decryptString reverses
 * this: it Base64-decodes, runs decryptBytes and builds a String from the plain bytes. Both
 * directions take the key and the IV from the same buildKeyBytes output, so round trips need the
 * same key string. Failures are not thrown; they come back as an empty string.
 */
package app.asset.loader;

import android.text.TextUtils;
import android.util.Base64;

import com.vg.nativecodec.NativeStringDecoder;

import java.nio.charset.Charset;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import app.strings.StringDecoder;

public class AesHelper {
    /**
     * Charset used to turn the key string and the plain text into bytes; decryptString builds its
     * result with the platform default charset instead.
     */
    private static Charset charset = Charset.forName(StringDecoder.decode(new byte[]{}, 80));
    private static final String cipherTransform = NativeStringDecoder.decodeString(new byte[]{}, 228);
    private static final String cipherAlgorithm = StringDecoder.decode(new byte[]{}, 33);
    /**
     * Length in bytes of both key and IV; buildKeyBytes returns exactly this many whatever the key
     * string's length.
     */
    private static final int KEY_LENGTH = 16;

    public static String decryptString(String encodeText, String encodingKey) {
        // Null or empty input returns an empty string before any decoding is tried.
        if (TextUtils.isEmpty(encodeText)) {
            return "";
        }
        String result = "";
        try {
            // NO_WRAP matches the encoding in encryptString; malformed Base64 throws, is caught
            // below, and leaves result empty.
            byte[] bytes = Base64.decode(encodeText.getBytes(), Base64.NO_WRAP);
            if (bytes != null) {
                byte[] b = decryptBytes(bytes, encodingKey);
                if (b != null) {
                    result = new String(b);
                }
            }
        } catch (Exception e) {
        }
        return result;
    }

    public static String encryptString(String originalText, String encodingKey) {
        byte[] bytes = encryptBytes(originalText, encodingKey);
        // A null from encryptBytes (any cipher failure) becomes an empty string rather than an
        // exception.
        return bytes != null ? new String(Base64.encode(bytes, Base64.NO_WRAP)) : "";
    }

    // Key bytes are the key string, truncated or padded with '0' to KEY_LENGTH
    private static byte[] buildKeyBytes(String encodingKey) {
        byte[] keyBytes = encodingKey.getBytes(charset);
        byte[] returnBytes = new byte[KEY_LENGTH];
        // Example: a key string encoding to 3 bytes gives those 3 bytes then 13 '0' bytes; one
        // encoding to 20 bytes keeps only its first 16.
        for (int i = 0; i < KEY_LENGTH; i++) {
            if (keyBytes.length > i) {
                returnBytes[i] = keyBytes[i];
            } else {
                returnBytes[i] = '0';
            }
        }
        return returnBytes;
    }

    private static byte[] decryptBytes(byte[] encodebyte, String encodingKey) {
        try {
            byte[] keyBytes = buildKeyBytes(encodingKey);
            SecretKeySpec skeySpec = new SecretKeySpec(
                    keyBytes, StringDecoder.decode(new byte[]{}, 146));
            Cipher cipher = Cipher.getInstance(
                    NativeStringDecoder.decodeString(new byte[]{}, 9));
            // The same 16 key bytes serve as the IV, matching encryptBytes, which round trips
            // depend on.
            cipher.init(Cipher.DECRYPT_MODE, skeySpec, new IvParameterSpec(keyBytes));
            return cipher.doFinal(encodebyte);
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        }
    }

    private static byte[] encryptBytes(String originalText, String encodingKey) {
        try {
            byte[] keyBytes = buildKeyBytes(encodingKey);
            SecretKeySpec skeySpec = new SecretKeySpec(
                    keyBytes, NativeStringDecoder.decodeString(new byte[]{}, 253));
            Cipher cipher = Cipher.getInstance(StringDecoder.decode(new byte[]{}, 215));
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec, new IvParameterSpec(keyBytes));
            return cipher.doFinal(originalText.getBytes(charset));
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        }
    }
}
