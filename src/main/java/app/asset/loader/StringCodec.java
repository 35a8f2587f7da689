package app.asset.loader;

/**
 * 编码或者解码字符串
 */
public final class StringCodec {

    private StringCodec() {

    }

    /**
     * 解码字符串
     *
     * @param ecrypted 编码后的字符串
     * @return 解码后的字符串，无法解码时为空字符串
     */
    public static String decodeString(final String ecrypted) {
        final byte[] data = HexEncoder.decode(ecrypted);
        if (data != null) {
            return new String(data);
        } else {
            return "";
        }
    }

    /**
     * Hidden-string form the ad code calls (StringCodec.decode(new byte[]{}, i)); answered by the
     * shared hidden-string stand-in with its marker, nothing is decoded.
     */
    public static String decode(final byte[] bytes, final int index) {
        return hiddenstring.HiddenString.build("StringCodec", index);
    }

    /**
     * 编码字符串
     *
     * @param clear 原始字符串
     * @return 编码后的字符串
     */
    public static String encodeString(final String clear) {
        return HexEncoder.encode(clear.getBytes());
    }
}
