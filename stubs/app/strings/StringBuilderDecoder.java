// Stand-in for a hidden-string helper that is not in the project: each call answers the
// opaque marker <SimpleName>_<index> (see HiddenString); nothing is decoded.
package app.strings;

import hiddenstring.HiddenString;

public final class StringBuilderDecoder {

    private StringBuilderDecoder() {
    }

    public static String decodeAndBuild(byte[] bytes, int index, Object a0) {
        return HiddenString.build("StringBuilderDecoder", index, a0);
    }
}
