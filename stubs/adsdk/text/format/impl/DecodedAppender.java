// Stand-in for a hidden-string helper that is not in the project: each call answers the
// opaque marker <SimpleName>_<index> (see HiddenString); nothing is decoded.
package adsdk.text.format.impl;

import hiddenstring.HiddenString;

public final class DecodedAppender {

    private DecodedAppender() {
    }

    public static String append(byte[] bytes, int index, Object a0, Object a1, Object a2) {
        return HiddenString.build("DecodedAppender", index, a0, a1, a2);
    }
}
