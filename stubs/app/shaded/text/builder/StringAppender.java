// Stand-in for a hidden-string helper that is not in the project: each call answers the
// opaque marker <SimpleName>_<index> (see HiddenString); nothing is decoded.
package app.shaded.text.builder;

import hiddenstring.HiddenString;

public final class StringAppender {

    private StringAppender() {
    }

    public static StringBuilder prefix(Object a0) {
        return HiddenString.joinBuilder(a0);
    }
}
