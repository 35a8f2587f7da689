// Stand-in for a hidden-string helper that is not in the project: each call answers the
// opaque marker <SimpleName>_<index> (see HiddenString); nothing is decoded.
package app.text.builder;

import hiddenstring.HiddenString;

public final class StringBuilders {

    private StringBuilders() {
    }

    public static String appendField(byte[] bytes, int index, Object a0, Object a1) {
        return HiddenString.build("StringBuilders", index, a0, a1);
    }

    public static String appendLabel(byte[] bytes, int index, Object a0, Object a1) {
        return HiddenString.build("StringBuilders", index, a0, a1);
    }

    public static StringBuilder newBuilder(Object a0) {
        return HiddenString.builder(a0);
    }
}
