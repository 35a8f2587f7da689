// Stand-in for a hidden-string helper that is not in the project: each call answers the
// opaque marker <SimpleName>_<index> (see HiddenString); nothing is decoded.
package adsdk.text.format.builder;

import hiddenstring.HiddenString;

public final class StringAppender {

    private StringAppender() {
    }

    public static String appendDecoded(byte[] bytes, int index, Object a0, Object a1) {
        return HiddenString.build("StringAppender", index, a0, a1);
    }
}
