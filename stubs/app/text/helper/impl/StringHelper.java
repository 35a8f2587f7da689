// Stand-in for a hidden-string helper that is not in the project: each call answers the
// opaque marker <SimpleName>_<index> (see HiddenString); nothing is decoded.
package app.text.helper.impl;

import hiddenstring.HiddenString;

public final class StringHelper {

    private StringHelper() {
    }

    public static String appendCode(byte[] bytes, int index, Object a0, Object a1) {
        return HiddenString.build("StringHelper", index, a0, a1);
    }

    public static String appendError(byte[] bytes, int index, Object a0, Object a1, Object a2, Object a3) {
        return HiddenString.build("StringHelper", index, a0, a1, a2, a3);
    }

    public static String appendErrorMsg(byte[] bytes, int index, Object a0, Object a1, Object a2, Object a3) {
        return HiddenString.build("StringHelper", index, a0, a1, a2, a3);
    }

    public static String appendInt(byte[] bytes, int index, Object a0, Object a1) {
        return HiddenString.build("StringHelper", index, a0, a1);
    }

    public static String appendMap(byte[] bytes, int index, Object a0, Object a1, Object a2, Object a3) {
        return HiddenString.build("StringHelper", index, a0, a1, a2, a3);
    }

    public static String appendMessage(byte[] bytes, int index, Object a0, Object a1, Object a2, Object a3) {
        return HiddenString.build("StringHelper", index, a0, a1, a2, a3);
    }

    public static String appendText(byte[] bytes, int index, Object a0, Object a1) {
        return HiddenString.build("StringHelper", index, a0, a1);
    }
}
