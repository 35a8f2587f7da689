// Stand-in for a hidden-string helper that is not in the project: each call answers the
// opaque marker <SimpleName>_<index> (see HiddenString); nothing is decoded.
package app.common.android.content.util;

import hiddenstring.HiddenString;

public final class ContextUtils {

    private ContextUtils() {
    }

    public static String appendDecoded(byte[] bytes, int index, Object a0, Object a1) {
        return HiddenString.build("ContextUtils", index, a0, a1);
    }
}
