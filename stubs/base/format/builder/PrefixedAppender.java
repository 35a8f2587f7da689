// Stand-in for a hidden-string helper that is not in the project: each call answers the
// opaque marker <SimpleName>_<index> (see HiddenString); nothing is decoded.
package base.format.builder;

import hiddenstring.HiddenString;

public final class PrefixedAppender {

    private PrefixedAppender() {
    }

    public static String appendPrefixed(byte[] bytes, int index, Object a0, Object a1) {
        return HiddenString.build("PrefixedAppender", index, a0, a1);
    }
}
