// Stand-in for a hidden-string helper that is not in the project: each call answers the
// opaque marker <SimpleName>_<index> (see HiddenString); nothing is decoded.
package common.files;

import hiddenstring.HiddenString;

public final class StringAppender {

    private StringAppender() {
    }

    public static String isValidPath(Object a0) {
        return HiddenString.join(a0);
    }
}
