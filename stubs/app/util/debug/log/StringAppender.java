// Stand-in for a hidden-string helper that is not in the project: each call answers the
// opaque marker <SimpleName>_<index> (see HiddenString); nothing is decoded.
package app.util.debug.log;

import hiddenstring.HiddenString;

public final class StringAppender {

    private StringAppender() {
    }

    public static void logValue(Object a0, Object a1, Object a2) {
        HiddenString.log(a0, a1, a2);
    }
}
