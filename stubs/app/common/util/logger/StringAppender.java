// Stand-in for a hidden-string helper that is not in the project: each call answers the
// opaque marker <SimpleName>_<index> (see HiddenString); nothing is decoded.
package app.common.util.logger;

import hiddenstring.HiddenString;

public final class StringAppender {

    private StringAppender() {
    }

    public static String appendAndLog(Object a0, Object a1, Object a2) {
        return HiddenString.join(a0, a1, a2);
    }

    public static StringBuilder builderOf(Object a0, Object a1) {
        return HiddenString.builder(a0, a1);
    }

    public static StringBuilder newBuilder(Object a0) {
        return HiddenString.builder(a0);
    }

    public static String setImageAndBuild(Object a0, Object a1, Object a2, Object a3) {
        return HiddenString.join(a0, a1, a2, a3);
    }

    public static String storeAndBuild(Object a0, Object a1, Object a2, Object a3) {
        return HiddenString.join(a0, a1, a2, a3);
    }
}
