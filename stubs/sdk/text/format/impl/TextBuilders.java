// Stand-in for a hidden-string helper that is not in the project: each call answers the
// opaque marker <SimpleName>_<index> (see HiddenString); nothing is decoded.
package sdk.text.format.impl;

import hiddenstring.HiddenString;

public final class TextBuilders {

    private TextBuilders() {
    }

    public static StringBuilder appendWidth(Object a0) {
        return HiddenString.builder(a0);
    }

    public static String buildNamedPrefix(byte[] bytes, int index, Object a0) {
        return HiddenString.build("TextBuilders", index, a0);
    }

    public static String buildPriorityName(byte[] bytes, int index, Object a0) {
        return HiddenString.build("TextBuilders", index, a0);
    }

    public static String decodeSized(byte[] bytes, int index, Object a0, Object a1) {
        return HiddenString.build("TextBuilders", index, a0, a1);
    }

    public static StringBuilder startWith(Object a0) {
        return HiddenString.builder(a0);
    }
}
