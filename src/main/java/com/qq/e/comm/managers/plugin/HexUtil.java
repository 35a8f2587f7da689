/*
 * Turns a byte array into a string by emitting two entries of a 16-slot table for each byte, in
 * input order: the first chosen by the byte's high four bits and the second by its low four bits.
 */
package com.qq.e.comm.managers.plugin;

import com.vg.nativecodec.NativeStringDecoder;

import stringcodec.runtime.decoding.core.support.StringDecoder;

public class HexUtil {

    /**
     * toHexString indexes this table directly with values 0 to 15, so it needs at least 16
     * entries.
     */
    public static final String HEX_DIGITS[] = {
        NativeStringDecoder.decodeString(new byte[] {110}, 15),
        NativeStringDecoder.decodeString(new byte[] {-85}, 245),
        StringDecoder.decode(new byte[] {}, 1),
        StringDecoder.decode(new byte[] {}, 243),
        StringDecoder.decode(new byte[] {}, 101),
        NativeStringDecoder.decodeString(new byte[] {-105}, 241),
        NativeStringDecoder.decodeString(new byte[] {-74}, 4),
        StringDecoder.decode(new byte[] {}, 238),
        NativeStringDecoder.decodeString(new byte[] {82}, 237),
        StringDecoder.decode(new byte[] {}, 211),
        NativeStringDecoder.decodeString(new byte[] {-111}, 158),
        StringDecoder.decode(new byte[] {}, 234),
        NativeStringDecoder.decodeString(new byte[] {83}, 182),
        StringDecoder.decode(new byte[] {}, 30),
        StringDecoder.decode(new byte[] {}, 226),
        StringDecoder.decode(new byte[] {}, 186)};

    public static String toHexString(byte[] data) {

        StringBuffer sb = new StringBuffer();

        int length = data.length;

        for (int i = 0; i < length; i++) {

            int value = data[i];

            // Java bytes are signed, and adding 256 maps -128..-1 onto 128..255 so both indexes
            // fall in 0..15. For example, byte -1 becomes 255 (d1 = 15, d2 = 15), and byte 26
            // gives d1 = 1, d2 = 10.
            if (value < 0) {
                value += 256;
            }

            int d1 = value / 16;
            int d2 = value % 16;

            sb.append(HEX_DIGITS[d1] + HEX_DIGITS[d2]);
        }

        return sb.toString();

    }

}
