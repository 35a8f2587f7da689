// Stand-in for a hidden-string helper that is not in the project: each call answers the
// opaque marker <SimpleName>_<index> (see HiddenString); nothing is decoded.
package app.lang.text.util;

import hiddenstring.HiddenString;

public final class StringAppender {

    private StringAppender() {
    }

    public static String concat(Object a0, Object a1) {
        return HiddenString.join(a0, a1);
    }
}
