// Stand-in for a hidden-string helper that is not in the project: each call answers the
// opaque marker <SimpleName>_<index> (see HiddenString); nothing is decoded.
package app.common.report;

import hiddenstring.HiddenString;

public final class StringAppender {

    private StringAppender() {
    }

    public static String appendEvent(Object a0, Object a1, Object a2) {
        return HiddenString.join(a0, a1, a2);
    }

    public static String appendEventV2(Object a0, Object a1, Object a2) {
        return HiddenString.join(a0, a1, a2);
    }
}
