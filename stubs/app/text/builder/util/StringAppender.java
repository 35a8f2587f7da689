// Stand-in for a hidden-string helper that is not in the project: each call answers the
// opaque marker <SimpleName>_<index> (see HiddenString); nothing is decoded.
package app.text.builder.util;

import hiddenstring.HiddenString;

public final class StringAppender {

    private StringAppender() {
    }

    public static String append(byte[] bytes, int index, Object a0, Object a1, Object a2) {
        return HiddenString.build("StringAppender", index, a0, a1, a2);
    }

    public static String appendAndBuild(Object a0, Object a1, Object a2) {
        return HiddenString.join(a0, a1, a2);
    }

    public static String appendDecodedBoolean(byte[] bytes, int index, Object a0, Object a1) {
        return HiddenString.build("StringAppender", index, a0, a1);
    }

    public static String appendDecodedInt(byte[] bytes, int index, Object a0, Object a1) {
        return HiddenString.build("StringAppender", index, a0, a1);
    }

    public static String appendDecodedIntToString(byte[] bytes, int index, Object a0, Object a1) {
        return HiddenString.build("StringAppender", index, a0, a1);
    }

    public static String appendDecodedState(byte[] bytes, int index, Object a0, Object a1) {
        return HiddenString.build("StringAppender", index, a0, a1);
    }
}
