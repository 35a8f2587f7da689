// Stand-in for the tracker SDK's (SolarEngine) distinct-id codec, which the project does not hold:
// AES/CBC with PKCS7 padding, Base64 text out. The SDK's key is not in the project, so this process
// makes its own key and IV; the tracker decrypts with the same KEY and IV.
package sdk.analytics.engine.core.util.device;

import android.util.Base64;

import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class IdCodec {

    public static final byte[] KEY = randomBytes();
    public static final byte[] IV = randomBytes();

    private static byte[] randomBytes() {
        byte[] bytes = new byte[16];
        new SecureRandom().nextBytes(bytes);
        return bytes;
    }

    /** The Base64 cipher text of text, or "" when encryption fails. */
    public static String encrypt(String text) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7PADDING");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY, "AES"), new IvParameterSpec(IV));
            return Base64.encodeToString(cipher.doFinal(text.getBytes()), Base64.DEFAULT);
        } catch (Exception e) {
            return "";
        }
    }
}
