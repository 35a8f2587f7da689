// Stand-in for a hidden-string helper that is not in the project: each call answers the
// opaque marker <SimpleName>_<index> (see HiddenString); nothing is decoded.
package app.text.format.impl;

import hiddenstring.HiddenString;

public final class DebugLogger {

    private DebugLogger() {
    }

    public static String decodeWith(byte[] bytes, int index, Object a0) {
        return HiddenString.build("DebugLogger", index, a0);
    }
}
