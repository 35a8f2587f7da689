/*
 * Checks that a Base64 signature, decrypted with a public key parsed at construction, equals an
 * expected string. verifyFile builds that expected string by digesting a file's contents and
 * encoding the result with HexUtil. The shared instance lives in Holder, and a key that fails to
 * parse leaves keyLoaded false, so every check then returns false.
 */
package com.qq.e.comm.managers.plugin;

import android.text.TextUtils;
import android.util.Base64;

import com.qq.e.comm.util.GDTLogger;
import com.vg.nativecodec.NativeStringDecoder;

import java.io.File;
import java.io.FileInputStream;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

import stringcodec.runtime.building.core.support.StringAppender;
import stringcodec.runtime.decoding.core.support.StringDecoder;

public class SignatureVerifier {
    public final boolean keyLoaded;
    public PublicKey publicKey;

    /**
     * The shared instance is built once, on first access to Holder, through JVM class
     * initialization.
     */
    public static final class Holder {
        public static final SignatureVerifier instance = new SignatureVerifier();
    }

    /**
     * Any failure parsing the embedded key is caught, which leaves publicKey null and keyLoaded
     * false instead of failing construction.
     */
    public SignatureVerifier() {
        boolean pass;
        try {
            publicKey = parsePublicKey(StringDecoder.decode(new byte[] {}, 161));
            pass = true;
        } catch (Throwable e) {
            pass = false;
        }
        keyLoaded = pass;
    }

    /**
     * Base64 flag 0 is the default mode, and the decoded bytes are read as an X.509
     * SubjectPublicKeyInfo encoding. Three exception types are rethrown as plain Exceptions with
     * decoded messages. Others, such as IllegalArgumentException from malformed Base64, pass
     * through unchanged.
     */
    public final PublicKey parsePublicKey(String publicKey) throws Exception {
        try {
            byte[] buffer = Base64.decode(publicKey, 0);
            KeyFactory keyFactory =
                KeyFactory.getInstance(StringDecoder.decode(new byte[] {}, 236));
            X509EncodedKeySpec keySpec = new X509EncodedKeySpec(buffer);
            return keyFactory.generatePublic(keySpec);
        } catch (NoSuchAlgorithmException e) {
            throw new Exception(NativeStringDecoder.decodeString(new byte[] {}, 22));
        } catch (InvalidKeySpecException e) {
            throw new Exception(NativeStringDecoder.decodeString(new byte[] {}, 74));
        } catch (NullPointerException e) {
            throw new Exception(NativeStringDecoder.decodeString(new byte[] {}, 168));
        }
    }

    public static final byte[] EMPTY_BYTES = new byte[] {};

    public boolean verifySignature(String signature, String data) {
        if (TextUtils.isEmpty(data)) {
            return false;
        }
        // Without a loaded public key no signature is accepted.
        if (!keyLoaded) {
            return false;
        }
        String decrypt = null;
        if (publicKey != null) {
            // Decoding happens outside the try, so malformed Base64 in the signature throws to the
            // caller instead of returning false.
            byte[] encryptedData = Base64.decode(signature, Base64.DEFAULT);
            try {
                Cipher cipher =
                    Cipher.getInstance(new String(EMPTY_BYTES, NativeStringDecoder.decodeString(
                        new byte[] {}, 93)));
                cipher.init(Cipher.DECRYPT_MODE, publicKey);
                byte[] decryptByte = cipher.doFinal(encryptedData);
                // The decrypted text is trimmed before comparison. On any decryption error decrypt
                // stays null, and the equals check below yields false.
                decrypt =
                    new String(decryptByte, StringDecoder.decode(new byte[] {}, 185)).trim();
            } catch (Throwable e) {
                GDTLogger.d(NativeStringDecoder.decodeString(new byte[] {}, 156));
            }
        }
        boolean result = data.equals(decrypt);
        // Logs the result, the expected data and the decrypted text at debug level.
        StringBuilder builder = new StringBuilder();
        StringAppender.appendBoolean(new byte[] {}, 3, builder, result);
        StringAppender.appendString(new byte[] {}, 216, builder, data);
        GDTLogger.d(builder.append(NativeStringDecoder.decodeString(new byte[] {}, 198))
            .append(decrypt).toString());
        return result;
    }

    public boolean verifyFile(String signature, File file) {
        if (file == null || !file.exists()) {
            return false;
        }
        String md5 = "";
        if (file.exists()) {
            MessageDigest digest = null;
            FileInputStream in = null;
            try {
                digest = MessageDigest.getInstance(NativeStringDecoder.decodeString(new byte[] {}, 112));
                in = new FileInputStream(file);
                // The file is fed to the digest in 16 KiB chunks, so it is never held in memory as
                // a whole.
                byte[] buffer = new byte[1024 * 16];
                int read;
                while ((read = in.read(buffer)) > 0) {
                    digest.update(buffer, 0, read);
                }
                // If opening, reading or digesting fails, md5 stays empty, and verifySignature
                // returns false at its empty-data check.
                md5 = HexUtil.toHexString(digest.digest());
            } catch (Exception e) {
            } finally {
                if (in != null) {
                    try {
                        in.close();
                    } catch (Exception e2) {
                    }
                }
            }
        }
        return verifySignature(signature, md5);
    }
}
