// Stand-in for a hidden-string helper that is not in the project: each call answers the
// opaque marker <SimpleName>_<index> (see HiddenString); nothing is decoded.
package app.strings.decoder.impl;

import hiddenstring.HiddenString;

public final class StringDecoder {

    private StringDecoder() {
    }

    public static String decode(byte[] bytes, int index) {
        return HiddenString.build("StringDecoder", index);
    }
}
