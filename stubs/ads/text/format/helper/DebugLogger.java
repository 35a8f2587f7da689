// Stand-in for a hidden-string helper that is not in the project: each call answers the
// opaque marker <SimpleName>_<index> (see HiddenString); nothing is decoded.
package ads.text.format.helper;

import hiddenstring.HiddenString;

public final class DebugLogger {

    private DebugLogger() {
    }

    public static String buildWithNumber(byte[] bytes, int index, Object a0, Object a1) {
        return HiddenString.build("DebugLogger", index, a0, a1);
    }

    public static String buildWithText(byte[] bytes, int index, Object a0, Object a1) {
        return HiddenString.build("DebugLogger", index, a0, a1);
    }

    public static String joinNumber(byte[] bytes, int index, Object a0, Object a1) {
        return HiddenString.build("DebugLogger", index, a0, a1);
    }

    public static String joinText(byte[] bytes, int index, Object a0, Object a1) {
        return HiddenString.build("DebugLogger", index, a0, a1);
    }
}
