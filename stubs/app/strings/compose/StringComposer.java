// Stand-in for a hidden-string helper that is not in the project: each call answers the
// opaque marker <SimpleName>_<index> (see HiddenString); nothing is decoded.
package app.strings.compose;

import hiddenstring.HiddenString;

public final class StringComposer {

    private StringComposer() {
    }

    public static String appendDecoded(byte[] bytes, int index, Object a0, Object a1) {
        return HiddenString.build("StringComposer", index, a0, a1);
    }

    public static String buildDecoded(byte[] bytes, int index, Object a0) {
        return HiddenString.build("StringComposer", index, a0);
    }
}
