// Stand-in for a hidden-string helper that is not in the project: each call answers the
// opaque marker <SimpleName>_<index> (see HiddenString); nothing is decoded.
package protect.text.decode.core.impl;

import hiddenstring.HiddenString;

public final class ByteStringDecoder {

    private ByteStringDecoder() {
    }

    public static String decode(byte[] bytes, int index) {
        return HiddenString.build("ByteStringDecoder", index);
    }
}
