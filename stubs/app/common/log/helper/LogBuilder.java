// Stand-in for a hidden-string helper that is not in the project: each call answers the
// opaque marker <SimpleName>_<index> (see HiddenString); nothing is decoded.
package app.common.log.helper;

import hiddenstring.HiddenString;

public final class LogBuilder {

    private LogBuilder() {
    }

    public static String appendCode(byte[] bytes, int index, Object a0, Object a1) {
        return HiddenString.build("LogBuilder", index, a0, a1);
    }

    public static String appendMessageAndLog(byte[] bytes, int index, Object a0, Object a1, Object a2, Object a3) {
        return HiddenString.build("LogBuilder", index, a0, a1, a2, a3);
    }
}
