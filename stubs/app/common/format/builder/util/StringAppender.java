// Stand-in for a hidden-string helper that is not in the project: each call answers the
// opaque marker <SimpleName>_<index> (see HiddenString); nothing is decoded.
package app.common.format.builder.util;

import hiddenstring.HiddenString;

public final class StringAppender {

    private StringAppender() {
    }

    public static String appendDecodedToString(byte[] bytes, int index, Object a0) {
        return HiddenString.build("StringAppender", index, a0);
    }

    public static String appendToString(Object a0, Object a1, Object a2) {
        return HiddenString.join(a0, a1, a2);
    }
}
