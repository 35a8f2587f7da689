/*
 * Turns bytes into lowercase hexadecimal text, two characters per byte with the high nibble first,
 * over a whole array or a chosen range.
 */
package com.bytedance.sdk.openadsdk.api.plugin.crypto;

import com.vg.nativecodec.NativeStringDecoder;

import runtime.strings.codec.core.impl.StringDecoder;

public class HexEncoder {

    /**
     * Indexed by a nibble value from 0 to 15.
     */
    private static final char[] HEX_DIGITS = new char[]{
            '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'
    };

    public static String toHex(byte[] data) {
        if (data == null) {
            throw new NullPointerException(StringDecoder.decodeString(new byte[]{}, 243));
        }
        return toHex(data, 0, data.length);
    }

    public static String toHex(byte[] data, int offset, int length) {
        if (data == null) {
            throw new NullPointerException(NativeStringDecoder.decodeString(new byte[]{}, 250));
        }
        // The requested range must lie inside the array.
        if (offset < 0 || offset + length > data.length) {
            throw new IndexOutOfBoundsException();
        }
        char[] hexChars = new char[length * 2];
        int counter = 0;
        for (int i = 0; i < length; i++) {
            // The mask turns the signed byte into 0 to 255. For byte -1, v is 255, so v >> 4 and v
            // & 0x0F are both 15 and give "ff"; without the mask, -1 >> 4 stays -1 and the table
            // lookup throws.
            int v = data[i + offset] & 0xFF;
            hexChars[counter++] = HEX_DIGITS[v >> 4];
            hexChars[counter++] = HEX_DIGITS[v & 0x0F];
        }
        return new String(hexChars, 0, hexChars.length);
    }
}
