// Stand-in for a hidden-string helper that is not in the project: each call answers the
// opaque marker <SimpleName>_<index> (see HiddenString); nothing is decoded.
package oo0Oo0oO.oOOOOoo.o00Oo0oo.ooOOOoOo.ooOOOoOo;

import hiddenstring.HiddenString;

public final class ooOOOoOo {

    private ooOOOoOo() {
    }

    public static String ooOOOoOo(byte[] bytes, int index) {
        return HiddenString.build("ooOOOoOo", index);
    }
}
