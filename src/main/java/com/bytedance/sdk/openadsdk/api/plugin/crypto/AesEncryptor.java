/*
 * Encrypts a text payload with a javax.crypto Cipher, using the given key string and IV, and
 * returns Base64 text, or null when encryption fails.
 */
package com.bytedance.sdk.openadsdk.api.plugin.crypto;

import android.util.Base64;

import com.vg.nativecodec.NativeStringDecoder;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import runtime.strings.codec.core.impl.StringDecoder;

public class AesEncryptor {

    public static String encryptAesBase64(String payload, String iv, String keyHex32) {
        // The key and IV bytes come from String.getBytes in the default charset. This line is
        // outside the try, so a null key throws here, while a bad key or IV length fails in init
        // and yields null.
        SecretKeySpec ks = new SecretKeySpec(keyHex32.getBytes(), NativeStringDecoder.decodeString(new byte[]{}, 33));
        try {
            Cipher cipher = Cipher.getInstance(StringDecoder.decodeString(new byte[]{}, 187));
            cipher.init(Cipher.ENCRYPT_MODE, ks, new IvParameterSpec(iv.getBytes()));
            byte[] result = cipher.doFinal(payload.getBytes(StringDecoder.decodeString(new byte[]{}, 202)));
            // Flag 0 is Base64.DEFAULT, which wraps long output with line breaks.
            return Base64.encodeToString(result, 0);
        } catch (Throwable t) {
            return null;
        }
    }
}
