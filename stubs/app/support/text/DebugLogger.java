// Stand-in for a hidden-string helper that is not in the project: each call answers the
// opaque marker <SimpleName>_<index> (see HiddenString); nothing is decoded.
package app.support.text;

import hiddenstring.HiddenString;

public final class DebugLogger {

    private DebugLogger() {
    }

    public static String appendDecoded(byte[] bytes, int index, Object a0, Object a1) {
        return HiddenString.build("DebugLogger", index, a0, a1);
    }

    public static String appendDecodedAndBuild(byte[] bytes, int index, Object a0) {
        return HiddenString.build("DebugLogger", index, a0);
    }

    public static String finishDecoded(byte[] bytes, int index, Object a0) {
        return HiddenString.build("DebugLogger", index, a0);
    }
}
