// Stand-in for a hidden-string helper that is not in the project: each call answers the
// opaque marker <SimpleName>_<index> (see HiddenString); nothing is decoded.
package app.common.helper;

import hiddenstring.HiddenString;

public final class StringAppender {

    private StringAppender() {
    }

    public static String appendInt(byte[] bytes, int index, Object a0, Object a1) {
        return HiddenString.build("StringAppender", index, a0, a1);
    }

    public static String appendMap(Object a0, Object a1, Object a2, Object a3, Object a4) {
        return HiddenString.join(a0, a1, a2, a3, a4);
    }

    public static String appendMapDetail(byte[] bytes, int index, Object a0, Object a1, Object a2, Object a3) {
        return HiddenString.build("StringAppender", index, a0, a1, a2, a3);
    }

    public static String appendString(byte[] bytes, int index, Object a0, Object a1) {
        return HiddenString.build("StringAppender", index, a0, a1);
    }

    public static String appendTagged(byte[] bytes, int index, Object a0, Object a1, Object a2, Object a3) {
        return HiddenString.build("StringAppender", index, a0, a1, a2, a3);
    }

    public static Object getEntry(byte[] bytes, int index, Object a0, Object a1, Object a2) {
        HiddenString.build("StringAppender", index, a0, a1);
        return HiddenString.item(a1, a2);
    }

    public static String logWithCode(byte[] bytes, int index, Object a0, Object a1, Object a2, Object a3) {
        return HiddenString.build("StringAppender", index, a0, a1, a2, a3);
    }
}
