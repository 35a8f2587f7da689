// Stand-in for a hidden-string helper that is not in the project: each call answers the
// opaque marker <SimpleName>_<index> (see HiddenString); nothing is decoded.
package app.util.text.codec.impl;

import hiddenstring.HiddenString;

public final class StringCodec {

    private StringCodec() {
    }

    public static String decodeString(byte[] bytes, int index) {
        return HiddenString.build("StringCodec", index);
    }
}
