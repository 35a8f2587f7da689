// Stand-in for a hidden-string helper that is not in the project: each call answers the
// opaque marker <SimpleName>_<index> (see HiddenString); nothing is decoded.
package com.text.decode;

import hiddenstring.HiddenString;

public final class TextDecoder {

    private TextDecoder() {
    }

    public static String decodeString(byte[] bytes, int index) {
        return HiddenString.build("TextDecoder", index);
    }
}
