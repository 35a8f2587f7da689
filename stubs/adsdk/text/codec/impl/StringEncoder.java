// Stand-in for a hidden-string helper that is not in the project: each call answers the
// opaque marker <SimpleName>_<index> (see HiddenString); nothing is decoded.
package adsdk.text.codec.impl;

import hiddenstring.HiddenString;

public final class StringEncoder {

    private StringEncoder() {
    }

    public static String encodeString(byte[] bytes, int index) {
        return HiddenString.build("StringEncoder", index);
    }
}
