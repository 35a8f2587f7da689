// Stand-in for a hidden-string helper that is not in the project: each call answers the
// opaque marker <SimpleName>_<index> (see HiddenString); nothing is decoded.
package app.logging;

import hiddenstring.HiddenString;

public final class DebugLogger {

    private DebugLogger() {
    }

    public static String appendAndLog(byte[] bytes, int index, Object a0, Object a1, Object a2, Object a3) {
        return HiddenString.build("DebugLogger", index, a0, a1, a2, a3);
    }

    public static String appendInt(byte[] bytes, int index, Object a0, Object a1) {
        return HiddenString.build("DebugLogger", index, a0, a1);
    }
}
