/*
 * Hashes strings with MessageDigest and renders the digest as text, two characters per byte.
 * hashHexLower formats each byte through Integer.toHexString. hashEncoded passes the digest to
 * encodeBytes, which maps every byte through encodeByte into the 16-entry nibbleStrings table.
 * Both methods catch any exception: hashHexLower then returns an empty string and hashEncoded
 * returns its input.
 */
package app.reflect.util;

import com.vg.nativecodec.NativeStringDecoder;
import app.common.text.codec.impl.StringDecoder;

import java.security.MessageDigest;

public final class HashUtils {
    private static final int byteMask = 255;
    private static final String[] nibbleStrings = {StringDecoder.decode(new byte[]{}, 233), NativeStringDecoder.decodeString(new byte[]{-9}, 155), NativeStringDecoder.decodeString(new byte[]{98}, 218), StringDecoder.decode(new byte[]{}, 222), StringDecoder.decode(new byte[]{}, 187), NativeStringDecoder.decodeString(new byte[]{37}, 66), NativeStringDecoder.decodeString(new byte[]{-74}, 92), StringDecoder.decode(new byte[]{}, 215), NativeStringDecoder.decodeString(new byte[]{-58}, 255), StringDecoder.decode(new byte[]{}, 217), StringDecoder.decode(new byte[]{}, 60), NativeStringDecoder.decodeString(new byte[]{40}, 189), StringDecoder.decode(new byte[]{}, 116), NativeStringDecoder.decodeString(new byte[]{100}, 128), NativeStringDecoder.decodeString(new byte[]{101}, 184), StringDecoder.decode(new byte[]{}, 160)};
    private static final int hexSubstringStart = 6;
    private static final int signMask = -256;

    private HashUtils() {
    }

    /**
     * Splits the byte into high and low nibble indices. For example, b = -1 becomes d = 255, so l
     * = 15 and r = 15, and the result is nibbleStrings[15] twice; adding 256 keeps both indices
     * within 0..15.
     */
    private static String encodeByte(byte b) {
        int d = b;
        if (d < 0) {
            d += 256;
        }
        int l = d / 16;
        int r = d % 16;
        String[] strArr = nibbleStrings;
        return String.valueOf(strArr[l]) + strArr[r];
    }

    public static String hashHexLower(String str) {
        StringBuilder sb;
        try {
            byte[] digest = MessageDigest.getInstance(NativeStringDecoder.decodeString(new byte[]{-105, -45, -28}, 85)).digest(str.getBytes());
            sb = new StringBuilder();
            // Masking with 255 and OR-ing with -256 sets the upper 24 bits, so toHexString always
            // gives eight digits and substring(6) keeps the last two; for example, b = 10 gives
            // ffffff0a, then 0a.
            for (byte b : digest) {
                // two lowercase hex digits per byte
                sb.append(Integer.toHexString(b & 255 | -256).substring(6));
            }
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
            // A null str throws NullPointerException inside the try, so that case also ends here
            // with an empty string.
            return "";
        }
    }

    public static String hashEncoded(String input) {
        try {
            input = new String(input);
            return encodeBytes(MessageDigest.getInstance(StringDecoder.decode(new byte[]{}, 85)).digest(input.getBytes()));
        } catch (Exception ignored) {
            // On failure the input is returned unhashed; a null input throws at new String and so
            // returns null.
            return input;
        }
    }

    private static String encodeBytes(byte[] input) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < input.length; i++) {
            sb.append(encodeByte(input[i]));
        }
        return sb.toString();
    }
}
