// Stand-in for a hidden-string helper that is not in the project: each call answers the
// opaque marker <SimpleName>_<index> (see HiddenString); nothing is decoded.
package com.bytedance.pangle.log;

import hiddenstring.HiddenString;

public final class LogFormatter {

    private LogFormatter() {
    }

    public static String format(Object a0) {
        return HiddenString.join(a0);
    }

    public static String formatDuration(Object a0) {
        return HiddenString.join(a0);
    }

    public static String formatThrowable(Object a0) {
        return HiddenString.join(a0);
    }
}
