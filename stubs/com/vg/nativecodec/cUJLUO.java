// Stand-in for a hidden-string helper that is not in the project: each call answers the
// opaque marker <SimpleName>_<index> (see HiddenString); nothing is decoded.
package com.vg.nativecodec;

import hiddenstring.HiddenString;

public final class cUJLUO {

    private cUJLUO() {
    }

    public static String ooOOOoOo(byte[] bytes, int index) {
        return HiddenString.build("cUJLUO", index);
    }
}
