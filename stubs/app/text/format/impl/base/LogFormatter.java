// Stand-in for a hidden-string helper that is not in the project: each call answers the
// opaque marker <SimpleName>_<index> (see HiddenString); nothing is decoded.
package app.text.format.impl.base;

import hiddenstring.HiddenString;

public final class LogFormatter {

    private LogFormatter() {
    }

    public static String appendCode(byte[] bytes, int index, Object a0, Object a1) {
        return HiddenString.build("LogFormatter", index, a0, a1);
    }

    public static String appendMessageAndLog(byte[] bytes, int index, Object a0, Object a1, Object a2, Object a3) {
        return HiddenString.build("LogFormatter", index, a0, a1, a2, a3);
    }

    public static String appendMessageAndPrint(byte[] bytes, int index, Object a0, Object a1, Object a2, Object a3) {
        return HiddenString.build("LogFormatter", index, a0, a1, a2, a3);
    }
}
