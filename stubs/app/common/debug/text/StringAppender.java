// Stand-in for a hidden-string helper that is not in the project: each call answers the
// opaque marker <SimpleName>_<index> (see HiddenString); nothing is decoded.
package app.common.debug.text;

import hiddenstring.HiddenString;

public final class StringAppender {

    private StringAppender() {
    }

    public static String appendDecoded(byte[] bytes, int index, Object a0, Object a1) {
        return HiddenString.build("StringAppender", index, a0, a1);
    }

    public static String appendDecodedAndGet(byte[] bytes, int index, Object a0, Object a1) {
        return HiddenString.build("StringAppender", index, a0, a1);
    }

    public static String appendDecodedPair(byte[] bytes, int index, Object a0, Object a1, Object a2) {
        return HiddenString.build("StringAppender", index, a0, a1, a2);
    }
}
