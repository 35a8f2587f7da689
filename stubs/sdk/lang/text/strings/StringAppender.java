// Stand-in for a hidden-string helper that is not in the project: each call answers the
// opaque marker <SimpleName>_<index> (see HiddenString); nothing is decoded.
package sdk.lang.text.strings;

import hiddenstring.HiddenString;

public final class StringAppender {

    private StringAppender() {
    }

    public static String concat(Object a0, Object a1) {
        return HiddenString.join(a0, a1);
    }

    public static String concatAll(Object a0, Object a1, Object a2, Object a3) {
        return HiddenString.join(a0, a1, a2, a3);
    }

    public static StringBuilder newBuilder(Object a0) {
        return HiddenString.builder(a0);
    }
}
