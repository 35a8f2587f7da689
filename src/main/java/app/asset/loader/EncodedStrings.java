package app.asset.loader;

import hiddenstring.HiddenString;

/*******************************************************/
// XOR编码的字符串输出类
/*******************************************************/
// The XOR-encoded bytes are not in the source: each text is answered by its marker (stubs/hiddenstring).
public class EncodedStrings {
    public static final String encodedStr0 = HiddenString.marker("EncodedStrings", 0);
    public static final String encodedStr1 = HiddenString.marker("EncodedStrings", 1);
    public static final String encodedStr2 = HiddenString.marker("EncodedStrings", 2);
    public static final String encodedStr3 = HiddenString.marker("EncodedStrings", 3);
    public static final String encodedStr4 = HiddenString.marker("EncodedStrings", 4);
    public static final String encodedStr5 = HiddenString.marker("EncodedStrings", 5);
    public static final String encodedStr6 = HiddenString.marker("EncodedStrings", 6);
    public static final String encodedStr7 = HiddenString.marker("EncodedStrings", 7);
    public static final String encodedStr8 = HiddenString.marker("EncodedStrings", 8);
    public static final String encodedStr9 = HiddenString.marker("EncodedStrings", 9);

    private static byte[] xorDecode(byte[] src, Integer xorKey) {
        for (int i = src.length - 1; i > 0; i--) {
            src[i] = (byte) (src[i] ^ src[i - 1]);
        }
        src[0] = (byte) (src[0] ^ xorKey);
        return src;
    }
}
