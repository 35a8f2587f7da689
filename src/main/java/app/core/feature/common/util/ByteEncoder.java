/*
 * Turns a byte array into one-line Base64 text through android.util.Base64, keeping the padding.
 */
package app.core.feature.common.util;

import android.util.Base64;

/**
 * 字节编码：Base64（不换行）
 */
public final class ByteEncoder {

    private ByteEncoder() {
    }

    public static String encode(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }
}
