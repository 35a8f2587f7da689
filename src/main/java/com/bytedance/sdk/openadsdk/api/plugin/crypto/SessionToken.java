/*
 * Packs a JSON object into an encrypted request body. encrypt draws 16 random bytes as 32 hex
 * characters and swaps their halves to make the key, draws 8 random bytes as a 16-character IV,
 * and encrypts through AesEncryptor. buildRequestBody stores the resulting token with marker 3, or
 * the plain JSON text with marker 0 when the token is empty or anything throws. Each random value
 * comes from a new SecureRandom.
 */
package com.bytedance.sdk.openadsdk.api.plugin.crypto;

import android.os.Build;
import android.text.TextUtils;

import com.bytedance.JProtect;
import com.vg.nativecodec.NativeStringDecoder;

import java.security.SecureRandom;
import java.util.Random;

import org.json.JSONObject;

import runtime.strings.codec.core.impl.StringDecoder;

public class SessionToken {

    /**
     * 8 bytes always give 16 hex characters, so any other result means randomHex failed.
     */
    public static String generateShortId() {
        String hex = randomHex(8);
        if (hex == null || hex.length() != 16) {
            return null;
        }
        return hex;
    }

    /**
     * From API 26 the strong instance is tried first, and the default SecureRandom is used if it
     * is unavailable.
     */
    private static SecureRandom newSecureRandom() {
        if (Build.VERSION.SDK_INT >= 26) {
            try {
                return SecureRandom.getInstanceStrong();
            } catch (Throwable e) {
                return new SecureRandom();
            }
        }
        return new SecureRandom();
    }

    @JProtect
    public static String encrypt(String raw) {
        // Null or empty input is returned unchanged, with no key or IV drawn.
        if (TextUtils.isEmpty(raw)) {
            return raw;
        }
        String longId = generateLongId();
        // The key itself is not placed in the output, but anyone holding the emitted long id can
        // rebuild it by swapping the halves again.
        String secretKey = rotateHalves(longId, 32);
        String ivStr = generateShortId();
        String encrypted = (secretKey == null || ivStr == null)
                ? null
                : AesEncryptor.encryptAesBase64(raw, ivStr, secretKey);
        // Version marker, key source, IV and the Base64 cipher text in one string
        return "3" + longId + ivStr + encrypted;
    }

    @JProtect
    public static JSONObject buildRequestBody(JSONObject upload) {
        JSONObject body = new JSONObject();
        if (upload == null) {
            return body;
        }
        try {
            String token = encrypt(upload.toString());
            if (!TextUtils.isEmpty(token)) {
                body.put(StringDecoder.decodeString(new byte[]{}, 70), token);
                body.put(NativeStringDecoder.decodeString(new byte[]{}, 190), 3);
            } else {
                body.put(NativeStringDecoder.decodeString(new byte[]{}, 238), upload.toString());
                body.put(NativeStringDecoder.decodeString(new byte[]{}, 116), 0);
            }
        } catch (Throwable e) {
            // Retried in its own try because JSONObject.put declares JSONException; if that also
            // fails, the body is returned as it stands.
            try {
                body.put(StringDecoder.decodeString(new byte[]{}, 224), upload.toString());
                body.put(NativeStringDecoder.decodeString(new byte[]{}, 79), 0);
            } catch (Throwable ignored) {
            }
        }
        return body;
    }

    public static String generateLongId() {
        String hex = randomHex(16);
        if (hex == null || hex.length() != 32) {
            return null;
        }
        return hex;
    }

    /**
     * Swaps the two halves of the string; for example, "abcd" with keyLen 4 becomes "cdab". Null
     * input, or input whose length differs from keyLen, gives null.
     */
    public static String rotateHalves(String raw32, int keyLen) {
        if (raw32 == null || raw32.length() != keyLen) {
            return null;
        }
        int half = keyLen / 2;
        String second = raw32.substring(half, keyLen);
        String first = raw32.substring(0, half);
        return second + first;
    }

    /**
     * Any exception from filling or encoding the bytes gives null rather than propagating.
     */
    public static String randomHex(int nBytes) {
        Random sr = newSecureRandom();
        try {
            byte[] out = new byte[nBytes];
            sr.nextBytes(out);
            return HexEncoder.toHex(out);
        } catch (Exception e) {
            return null;
        }
    }
}
