// Stand-in for a hidden-string helper that is not in the project: each call answers the
// opaque marker <SimpleName>_<index> (see HiddenString); nothing is decoded.
package app.common.helper.builder;

import hiddenstring.HiddenString;

public final class StringAppender {

    private StringAppender() {
    }

    public static String appendAll(Object a0, Object a1, Object a2, Object a3, Object a4) {
        return HiddenString.join(a0, a1, a2, a3, a4);
    }

    public static String putEncoded(byte[] bytes, int index, Object a0, Object a1) {
        return HiddenString.build("StringAppender", index, a0, a1);
    }
}
