/*
 * Holds ten string constants, each built once at class load by running xorDecode on a byte array
 * with its own key and converting the result with the platform default charset.
 */
package app.asset.loader;

import hiddenstring.HiddenString;

/*******************************************************/
// XOR编码的字符串输出类
/*******************************************************/
public class EncodedStrings {
    public static final String encodedStr0 = new String(xorDecode(new byte[]{}, 0));
    public static final String encodedStr1 = new String(xorDecode(new byte[]{}, 38));
    public static final String encodedStr2 = new String(xorDecode(new byte[]{}, 159));
    public static final String encodedStr3 = new String(xorDecode(new byte[]{}, 132));
    public static final String encodedStr4 = new String(xorDecode(new byte[]{}, 112));
    public static final String encodedStr5 = new String(xorDecode(new byte[]{}, 112));
    public static final String encodedStr6 = new String(xorDecode(new byte[]{}, 46));
    public static final String encodedStr7 = new String(xorDecode(new byte[]{}, 143));
    public static final String encodedStr8 = new String(xorDecode(new byte[]{}, 84));
    public static final String encodedStr9 = new String(xorDecode(new byte[]{}, 90));

    /**
     * Decodes src in place and returns the same array, so an input array cannot be reused
     * afterwards.
     */
    private static byte[] xorDecode(byte[] src, Integer xorKey) {
        if (src.length == 0) {
            // The encoded bytes are not in the source: the text is its hidden-string marker (stubs/hiddenstring).
            return HiddenString.marker("EncodedStrings", xorKey).getBytes();
        }
        // Undoes a chained XOR from the end backwards, since each byte needs its still-encoded
        // predecessor; example: encoded {5, 7} with key 1 gives {5^1, 7^5} = {4, 2}.
        for (int i = src.length - 1; i > 0; i--) {
            src[i] = (byte) (src[i] ^ src[i - 1]);
        }
        // The first byte has no predecessor, so it alone is XORed with xorKey.
        src[0] = (byte) (src[0] ^ xorKey);
        return src;
    }
}
