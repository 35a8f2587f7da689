// Stand-in for a hidden-string helper that is not in the project: each call answers the
// opaque marker <SimpleName>_<index> (see HiddenString); nothing is decoded.
package app.text.format.impl;

import hiddenstring.HiddenString;

public final class TextBuilder {

    private TextBuilder() {
    }

    public static String appendAndBuild(byte[] bytes, int index, Object a0, Object a1) {
        return HiddenString.build("TextBuilder", index, a0, a1);
    }
}
