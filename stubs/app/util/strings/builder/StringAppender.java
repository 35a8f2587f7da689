// Stand-in for a hidden-string helper that is not in the project: each call answers the
// opaque marker <SimpleName>_<index> (see HiddenString); nothing is decoded.
package app.util.strings.builder;

import hiddenstring.HiddenString;

public final class StringAppender {

    private StringAppender() {
    }

    public static String appendDecoded(byte[] bytes, int index, Object a0) {
        return HiddenString.build("StringAppender", index, a0);
    }

    public static String appendDecoded(byte[] bytes, int index, Object a0, Object a1) {
        return HiddenString.build("StringAppender", index, a0, a1);
    }

    public static String appendDecodedNumber(byte[] bytes, int index, Object a0, Object a1) {
        return HiddenString.build("StringAppender", index, a0, a1);
    }

    public static String appendObject(Object a0, Object a1) {
        return HiddenString.join(a0, a1);
    }

    public static StringBuilder begin(Object a0) {
        return HiddenString.builder(a0);
    }

    public static String concat(Object a0, Object a1) {
        return HiddenString.join(a0, a1);
    }

    public static String withNumber(Object a0, Object a1) {
        return HiddenString.join(a0, a1);
    }
}
