// Stand-in for a hidden-string helper that is not in the project: each call answers the
// opaque marker <SimpleName>_<index> (see HiddenString); nothing is decoded.
package com.vg.nativecodec;

import hiddenstring.HiddenString;

/**
 * All seven methods ignore the bytes and return HiddenString's marker for this class name and the
 * index, so they give the same string for the same index.
 */
public final class NativeStringDecoder {

    private NativeStringDecoder() {
    }

    public static String decode(byte[] bytes, int index) {
        return HiddenString.build("NativeStringDecoder", index);
    }

    public static String decodePoolString(byte[] bytes, int index) {
        return HiddenString.build("NativeStringDecoder", index);
    }

    public static String decodeString(byte[] bytes, int index) {
        return HiddenString.build("NativeStringDecoder", index);
    }

    public static String decryptFromByteArray(byte[] bytes, int index) {
        return HiddenString.build("NativeStringDecoder", index);
    }

    public static String decryptString(byte[] bytes, int index) {
        return HiddenString.build("NativeStringDecoder", index);
    }

    public static String encodeString(byte[] bytes, int index) {
        return HiddenString.build("NativeStringDecoder", index);
    }

    public static String getDecodeString(byte[] bytes, int index) {
        return HiddenString.build("NativeStringDecoder", index);
    }
}
