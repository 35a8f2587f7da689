// Stand-in for a hidden-string helper that is not in the project: each call answers the
// opaque marker <SimpleName>_<index> (see HiddenString); nothing is decoded.
package protect.runtime.text.core;

import hiddenstring.HiddenString;

public final class StringAppender {

    private StringAppender() {
    }

    public static String appendAll(Object a0, Object a1, Object a2, Object a3) {
        return HiddenString.join(a0, a1, a2, a3);
    }

    public static String appendAltDecodedAndBuild(byte[] bytes, int index, Object a0) {
        return HiddenString.build("StringAppender", index, a0);
    }

    public static String appendDecodedAndBuild(byte[] bytes, int index, Object a0) {
        return HiddenString.build("StringAppender", index, a0);
    }

    public static String appendToString(Object a0, Object a1, Object a2) {
        return HiddenString.join(a0, a1, a2);
    }

    public static StringBuilder newBuilder(Object a0) {
        return HiddenString.builder(a0);
    }
}
