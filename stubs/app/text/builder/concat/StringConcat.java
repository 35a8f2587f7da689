// Stand-in for a hidden-string helper that is not in the project: each call answers the
// opaque marker <SimpleName>_<index> (see HiddenString); nothing is decoded.
package app.text.builder.concat;

import hiddenstring.HiddenString;

public final class StringConcat {

    private StringConcat() {
    }

    public static String appendField(byte[] bytes, int index, Object a0, Object a1) {
        return HiddenString.build("StringConcat", index, a0, a1);
    }

    public static String appendFieldAndBuild(byte[] bytes, int index, Object a0, Object a1) {
        return HiddenString.build("StringConcat", index, a0, a1);
    }

    public static String appendLabelAndBuild(byte[] bytes, int index, Object a0) {
        return HiddenString.build("StringConcat", index, a0);
    }

    public static String appendLabeled(byte[] bytes, int index, Object a0, Object a1) {
        return HiddenString.build("StringConcat", index, a0, a1);
    }
}
