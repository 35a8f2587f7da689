// Stand-in for a hidden-string helper that is not in the project: each call answers the
// opaque marker <SimpleName>_<index> (see HiddenString); nothing is decoded.
package app.log.upload;

import hiddenstring.HiddenString;

public final class StringBuilders {

    private StringBuilders() {
    }

    public static StringBuilder of(Object a0) {
        return HiddenString.builder(a0);
    }
}
