// Stand-in for a hidden-string helper that is not in the project: each call answers the
// opaque marker <SimpleName>_<index> (see HiddenString); nothing is decoded.
package app.strings.builder;

import hiddenstring.HiddenString;

public final class StringAppender {

    private StringAppender() {
    }

    public static String appendDecoded(byte[] bytes, int index, Object a0, Object a1) {
        return HiddenString.build("StringAppender", index, a0, a1);
    }

    public static String appendDecodedAndBuild(byte[] bytes, int index, Object a0, Object a1) {
        return HiddenString.build("StringAppender", index, a0, a1);
    }

    public static String appendDecodedThen(byte[] bytes, int index, Object a0, Object a1) {
        return HiddenString.build("StringAppender", index, a0, a1);
    }

    public static String appendDecodedWith(byte[] bytes, int index, Object a0, Object a1) {
        return HiddenString.build("StringAppender", index, a0, a1);
    }

    public static String buildWithDecoded(byte[] bytes, int index, Object a0) {
        return HiddenString.build("StringAppender", index, a0);
    }

    public static String decodeAppend(byte[] bytes, int index, Object a0, Object a1) {
        return HiddenString.build("StringAppender", index, a0, a1);
    }

    public static String decodeWith(byte[] bytes, int index, Object a0) {
        return HiddenString.build("StringAppender", index, a0);
    }

    public static String finishWithDecoded(byte[] bytes, int index, Object a0) {
        return HiddenString.build("StringAppender", index, a0);
    }

    public static String formatTime(Object a0, Object a1) {
        return HiddenString.join(a0, a1);
    }
}
