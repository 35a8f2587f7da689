// Stand-in for a hidden-string helper that is not in the project: each call answers the
// opaque marker <SimpleName>_<index> (see HiddenString); nothing is decoded.
package app.util.log;

import hiddenstring.HiddenString;

public final class DebugLogger {

    private DebugLogger() {
    }

    public static String appendCode(byte[] bytes, int index, Object a0, Object a1) {
        return HiddenString.build("DebugLogger", index, a0, a1);
    }

    public static String appendCodeAndLog(byte[] bytes, int index, Object a0, Object a1, Object a2, Object a3) {
        return HiddenString.build("DebugLogger", index, a0, a1, a2, a3);
    }

    public static String appendDetail(byte[] bytes, int index, Object a0, Object a1, Object a2, Object a3) {
        return HiddenString.build("DebugLogger", index, a0, a1, a2, a3);
    }

    public static Object appendElement(byte[] bytes, int index, Object a0, Object a1, Object a2) {
        HiddenString.build("DebugLogger", index, a0, a1);
        return HiddenString.item(a1, a2);
    }

    public static String appendEntry(Object a0, Object a1, Object a2, Object a3, Object a4) {
        return HiddenString.join(a0, a1, a2, a3, a4);
    }

    public static String appendInt(byte[] bytes, int index, Object a0, Object a1) {
        return HiddenString.build("DebugLogger", index, a0, a1);
    }

    public static String appendMap(byte[] bytes, int index, Object a0, Object a1, Object a2, Object a3) {
        return HiddenString.build("DebugLogger", index, a0, a1, a2, a3);
    }

    public static String appendMessage(byte[] bytes, int index, Object a0, Object a1, Object a2, Object a3) {
        return HiddenString.build("DebugLogger", index, a0, a1, a2, a3);
    }

    public static String appendString(byte[] bytes, int index, Object a0, Object a1) {
        return HiddenString.build("DebugLogger", index, a0, a1);
    }
}
