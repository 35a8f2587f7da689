// Stand-in for a hidden-string helper that is not in the project: each call answers the
// opaque marker <SimpleName>_<index> (see HiddenString); nothing is decoded.
package oo0Oo0oO.oOOOOoo.o0O0OoOo.ooOOOoOo;

import hiddenstring.HiddenString;

public final class ooOOOoOo {

    private ooOOOoOo() {
    }

    public static String o000O0(Object a0, Object a1, Object a2) {
        return HiddenString.join(a0, a1, a2);
    }

    public static StringBuilder o00oOoO(Object a0) {
        return HiddenString.builder(a0);
    }

    public static String o0O0oo00(byte[] bytes, int index, Object a0, Object a1) {
        return HiddenString.build("ooOOOoOo", index, a0, a1);
    }

    public static String o0OoO0o(byte[] bytes, int index, Object a0, Object a1) {
        return HiddenString.build("ooOOOoOo", index, a0, a1);
    }

    public static String o0oOooO0(byte[] bytes, int index, Object a0) {
        return HiddenString.build("ooOOOoOo", index, a0);
    }

    public static String o0oo00o(Object a0, Object a1, Object a2) {
        return HiddenString.join(a0, a1, a2);
    }

    public static String oOoOoO0o(byte[] bytes, int index, Object a0, Object a1) {
        return HiddenString.build("ooOOOoOo", index, a0, a1);
    }

    public static String oo0o0O0O(byte[] bytes, int index, Object a0, Object a1) {
        return HiddenString.build("ooOOOoOo", index, a0, a1);
    }

    public static String ooOOO0o(byte[] bytes, int index, Object a0, Object a1) {
        return HiddenString.build("ooOOOoOo", index, a0, a1);
    }

    public static StringBuilder ooOOoo0o(Object a0) {
        return HiddenString.builder(a0);
    }
}
