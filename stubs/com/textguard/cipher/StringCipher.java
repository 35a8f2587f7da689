// Stand-in for a hidden-string helper that is not in the project: each call answers the
// opaque marker <SimpleName>_<index> (see HiddenString); nothing is decoded.
package com.textguard.cipher;

import hiddenstring.HiddenString;

public final class StringCipher {

    private StringCipher() {
    }

    public static String decode(byte[] bytes, int index) {
        return HiddenString.build("StringCipher", index);
    }
}
