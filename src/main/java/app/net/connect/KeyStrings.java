/*
 * Supplies one key string by passing a byte array and a number to StringDecoder.
 */
package app.net.connect;

import app.codec.StringDecoder;

public final class KeyStrings {
    public static String key() {
        byte[] e = new byte[0];
        return StringDecoder.decodeString(e, 238);
    }
}
