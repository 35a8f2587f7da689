// Stand-in for a hidden-string helper that is not in the project: each call answers the
// opaque marker <SimpleName>_<index> (see HiddenString); nothing is decoded.
package app.text.log;

import hiddenstring.HiddenString;

public final class DebugLogger {

    private DebugLogger() {
    }

    public static String appendAndBuild(Object a0, Object a1) {
        return HiddenString.join(a0, a1);
    }

    public static String appendDecodedAndBuild(byte[] bytes, int index, Object a0, Object a1) {
        return HiddenString.build("DebugLogger", index, a0, a1);
    }

    public static String appendDecodedInt(byte[] bytes, int index, Object a0, Object a1) {
        return HiddenString.build("DebugLogger", index, a0, a1);
    }

    public static String appendDecodedIntAndBuild(byte[] bytes, int index, Object a0, Object a1) {
        return HiddenString.build("DebugLogger", index, a0, a1);
    }

    public static StringBuilder newBuilder(Object a0) {
        return HiddenString.builder(a0);
    }
}
