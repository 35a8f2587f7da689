// Stand-in for a hidden-string helper that is not in the project: each call answers the
// opaque marker <SimpleName>_<index> (see HiddenString); nothing is decoded.
package app.common.format.builder;

import hiddenstring.HiddenString;

public final class StringAppender {

    private StringAppender() {
    }

    public static String append(byte[] bytes, int index, Object a0, Object a1) {
        return HiddenString.build("StringAppender", index, a0, a1);
    }

    public static String appendDecodedAndBuild(byte[] bytes, int index, Object a0, Object a1) {
        return HiddenString.build("StringAppender", index, a0, a1);
    }

    public static String appendDecodedInt(byte[] bytes, int index, Object a0, Object a1) {
        return HiddenString.build("StringAppender", index, a0, a1);
    }

    public static String appendDecodedString(byte[] bytes, int index, Object a0, Object a1) {
        return HiddenString.build("StringAppender", index, a0, a1);
    }

    public static String appendKeyed(byte[] bytes, int index, Object a0, Object a1) {
        return HiddenString.build("StringAppender", index, a0, a1);
    }

    public static String appendSigned(byte[] bytes, int index, Object a0, Object a1) {
        return HiddenString.build("StringAppender", index, a0, a1);
    }

    public static String buildKeyed(byte[] bytes, int index, Object a0) {
        return HiddenString.build("StringAppender", index, a0);
    }

    public static String buildSigned(byte[] bytes, int index, Object a0) {
        return HiddenString.build("StringAppender", index, a0);
    }

    public static StringBuilder builderOf(Object a0) {
        return HiddenString.builder(a0);
    }

    public static String decodeAppendInt(byte[] bytes, int index, Object a0, Object a1) {
        return HiddenString.build("StringAppender", index, a0, a1);
    }

    public static String decodeAppendString(byte[] bytes, int index, Object a0, Object a1) {
        return HiddenString.build("StringAppender", index, a0, a1);
    }

    public static String formatTime(Object a0, Object a1) {
        return HiddenString.join(a0, a1);
    }

    public static String join(Object a0, Object a1, Object a2) {
        return HiddenString.join(a0, a1, a2);
    }
}
