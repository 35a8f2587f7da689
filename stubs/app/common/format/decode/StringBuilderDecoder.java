// Stand-in for a hidden-string helper that is not in the project: each call answers the
// opaque marker <SimpleName>_<index> (see HiddenString); nothing is decoded.
package app.common.format.decode;

import hiddenstring.HiddenString;

public final class StringBuilderDecoder {

    private StringBuilderDecoder() {
    }

    public static String appendAndBuild(byte[] bytes, int index, Object a0) {
        return HiddenString.build("StringBuilderDecoder", index, a0);
    }

    public static String appendDecodedAndBuild(byte[] bytes, int index, Object a0) {
        return HiddenString.build("StringBuilderDecoder", index, a0);
    }
}
