// Stand-in for a hidden-string helper that is not in the project: each call answers the
// opaque marker <SimpleName>_<index> (see HiddenString); nothing is decoded.
package app.strings.build;

import hiddenstring.HiddenString;

public final class StringBuilders {

    private StringBuilders() {
    }

    public static String appendDecoded(byte[] bytes, int index, Object a0) {
        return HiddenString.build("StringBuilders", index, a0);
    }

    public static String appendDecodedString(byte[] bytes, int index, Object a0) {
        return HiddenString.build("StringBuilders", index, a0);
    }

    public static StringBuilder builderFrom(Object a0) {
        return HiddenString.builder(a0);
    }
}
