// Stand-in for a hidden-string helper that is not in the project: each call answers the
// opaque marker <SimpleName>_<index> (see HiddenString); nothing is decoded.
package ads.text.concat.internal;

import hiddenstring.HiddenString;

/**
 * Every method except startWith ignores its byte array and returns the HiddenString marker for
 * TextJoin and its index; startWith passes its one argument to HiddenString.builder.
 */
public final class TextJoin {

    private TextJoin() {
    }

    public static String appendFlag(byte[] bytes, int index, Object a0, Object a1) {
        return HiddenString.build("TextJoin", index, a0, a1);
    }

    public static String appendFlagToString(byte[] bytes, int index, Object a0, Object a1) {
        return HiddenString.build("TextJoin", index, a0, a1);
    }

    public static String appendLabeled(byte[] bytes, int index, Object a0, Object a1) {
        return HiddenString.build("TextJoin", index, a0, a1);
    }

    public static String appendPair(byte[] bytes, int index, Object a0, Object a1) {
        return HiddenString.build("TextJoin", index, a0, a1);
    }

    public static String appendToString(byte[] bytes, int index, Object a0) {
        return HiddenString.build("TextJoin", index, a0);
    }

    public static String closeToString(byte[] bytes, int index, Object a0) {
        return HiddenString.build("TextJoin", index, a0);
    }

    public static String concatToString(byte[] bytes, int index, Object a0, Object a1) {
        return HiddenString.build("TextJoin", index, a0, a1);
    }

    public static String joinToString(byte[] bytes, int index, Object a0, Object a1) {
        return HiddenString.build("TextJoin", index, a0, a1);
    }

    public static StringBuilder startWith(Object a0) {
        return HiddenString.builder(a0);
    }
}
