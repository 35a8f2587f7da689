// Stand-in for a hidden-string helper that is not in the project: each call answers the
// opaque marker <SimpleName>_<index> (see HiddenString); nothing is decoded.
package util.format;

import hiddenstring.HiddenString;

public final class StringBuilderHelper {

    private StringBuilderHelper() {
    }

    public static String appendDecoded(byte[] bytes, int index, Object a0, Object a1) {
        return HiddenString.build("StringBuilderHelper", index, a0, a1);
    }

    public static String finishWithInt(Object a0, Object a1, Object a2) {
        return HiddenString.join(a0, a1, a2);
    }

    public static String finishWithString(Object a0, Object a1, Object a2, Object a3) {
        return HiddenString.join(a0, a1, a2, a3);
    }
}
