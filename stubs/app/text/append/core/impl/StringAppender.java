// Stand-in for a hidden-string helper that is not in the project: each call answers the
// opaque marker <SimpleName>_<index> (see HiddenString); nothing is decoded.
package app.text.append.core.impl;

import hiddenstring.HiddenString;

public final class StringAppender {

    private StringAppender() {
    }

    public static String joinDecoded(byte[] bytes, int index, Object a0, Object a1) {
        return HiddenString.build("StringAppender", index, a0, a1);
    }

    public static String joinWithDecoded(byte[] bytes, int index, Object a0, Object a1) {
        return HiddenString.build("StringAppender", index, a0, a1);
    }

    public static StringBuilder newBuilder(Object a0) {
        return HiddenString.builder(a0);
    }

    public static String prefixDecoded(byte[] bytes, int index, Object a0) {
        return HiddenString.build("StringAppender", index, a0);
    }

    public static String prefixWithDecoded(byte[] bytes, int index, Object a0) {
        return HiddenString.build("StringAppender", index, a0);
    }
}
