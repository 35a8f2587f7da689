/*
 * Maps integer result codes to message text by decoding a stored byte sequence with a fixed
 * numeric key per code. Most codes use the Java string decoder, while code 8000, code -4 and the
 * default branch use the native decoder instead.
 */
package app.callbacks;

import app.strings.StringDecoder;
import com.vg.nativecodec.NativeStringDecoder;

public final class MessageTable {

    /** Returns the message text for a result code; unknown codes get a default text. */
    public static String messageFor(final int code) {
        // Both positive and negative codes are matched exactly; any code not listed, such as 2 or
        // -5, takes the default branch.
        switch (code) {
            case 0:
                return StringDecoder.decodeString(new byte[] {}, 236);
            case 1:
                return StringDecoder.decodeString(new byte[] {}, 77);
            case -1:
                return StringDecoder.decodeString(new byte[] {}, 126);
            case 26:
                return StringDecoder.decodeString(new byte[] {}, 157);
            case 8000:
                return NativeStringDecoder.decodeString(new byte[] {}, 84);
            case 999:
                return StringDecoder.decodeString(new byte[] {}, 141);
            case -3:
                return StringDecoder.decodeString(new byte[] {}, 140);
            case -2:
                return StringDecoder.decodeString(new byte[] {}, 252);
            case 22:
                return StringDecoder.decodeString(new byte[] {}, 253);
            case -4:
                return NativeStringDecoder.decodeString(new byte[] {}, 64);
            default:
                return NativeStringDecoder.decodeString(new byte[] {}, 133);
        }
    }
}
