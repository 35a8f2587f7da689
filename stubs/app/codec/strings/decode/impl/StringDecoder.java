// Stand-in for a hidden-string helper that is not in the project: each call answers the
// opaque marker <SimpleName>_<index> (see HiddenString); nothing is decoded.
package app.codec.strings.decode.impl;

import hiddenstring.HiddenString;

public final class StringDecoder {

    private StringDecoder() {
    }

    public static String decodeString(Object a0) {
        return HiddenString.join(a0);
    }
}
