// Stand-in for a hidden-string helper that is not in the project: each call answers the
// opaque marker <SimpleName>_<index> (see HiddenString); nothing is decoded.
package app.strings.concat.impl;

import hiddenstring.HiddenString;

public final class StringConcat {

    private StringConcat() {
    }

    public static String appendBool(byte[] bytes, int index, Object a0, Object a1) {
        return HiddenString.build("StringConcat", index, a0, a1);
    }

    public static String appendLong(byte[] bytes, int index, Object a0, Object a1) {
        return HiddenString.build("StringConcat", index, a0, a1);
    }

    public static String concatBool(byte[] bytes, int index, Object a0, Object a1) {
        return HiddenString.build("StringConcat", index, a0, a1);
    }

    public static String concatLong(byte[] bytes, int index, Object a0, Object a1) {
        return HiddenString.build("StringConcat", index, a0, a1);
    }
}
