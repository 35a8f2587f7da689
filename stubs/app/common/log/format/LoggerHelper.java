// Stand-in for a hidden-string helper that is not in the project: each call answers the
// opaque marker <SimpleName>_<index> (see HiddenString); nothing is decoded.
package app.common.log.format;

import hiddenstring.HiddenString;

public final class LoggerHelper {

    private LoggerHelper() {
    }

    public static String appendElapsedDots(byte[] bytes, int index, Object a0, Object a1) {
        return HiddenString.build("LoggerHelper", index, a0, a1);
    }
}
