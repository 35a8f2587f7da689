// Stand-in for a hidden-string helper that is not in the project: each call answers the
// opaque marker <SimpleName>_<index> (see HiddenString); nothing is decoded.
package app.util.common.helper;

import hiddenstring.HiddenString;

import java.util.Random;

public final class CommonUtils {

    private CommonUtils() {
    }

    public static String appendAndLog(Object a0, Object a1, Object a2) {
        return HiddenString.join(a0, a1, a2);
    }

    public static String appendDecoded(byte[] bytes, int index, Object a0, Object a1) {
        return HiddenString.build("CommonUtils", index, a0, a1);
    }

    public static int randomInt(int bound) {
        return new Random().nextInt(bound);
    }
}
