// Stand-in for a hidden-string helper that is not in the project: each call answers the
// opaque marker <SimpleName>_<index> (see HiddenString); nothing is decoded.
package app.support.shared.util;

import hiddenstring.HiddenString;

public final class ListenerSupport {

    private ListenerSupport() {
    }

    public static String appendTextAndInt(byte[] bytes, int index, Object a0, Object a1) {
        return HiddenString.build("ListenerSupport", index, a0, a1);
    }

    public static String appendTextAndLogLoadError(byte[] bytes, int index, Object a0, Object a1, Object a2, Object a3) {
        return HiddenString.build("ListenerSupport", index, a0, a1, a2, a3);
    }

    public static String appendTextAndLogRequestFail(byte[] bytes, int index, Object a0, Object a1, Object a2, Object a3) {
        return HiddenString.build("ListenerSupport", index, a0, a1, a2, a3);
    }

    public static String appendTextAndString(byte[] bytes, int index, Object a0, Object a1) {
        return HiddenString.build("ListenerSupport", index, a0, a1);
    }

    public static String appendTextCodeAndLog(byte[] bytes, int index, Object a0, Object a1, Object a2, Object a3) {
        return HiddenString.build("ListenerSupport", index, a0, a1, a2, a3);
    }

    public static String appendTextMapAndLog(byte[] bytes, int index, Object a0, Object a1, Object a2, Object a3) {
        return HiddenString.build("ListenerSupport", index, a0, a1, a2, a3);
    }
}
