// Stand-in for a hidden-string helper that is not in the project: each call answers the
// opaque marker <SimpleName>_<index> (see HiddenString); nothing is decoded.
package app.core.lang.builder;

import hiddenstring.HiddenString;

public final class StringAppender {

    private StringAppender() {
    }

    public static String appendAndToString(Object a0, Object a1, Object a2) {
        return HiddenString.join(a0, a1, a2);
    }
}
