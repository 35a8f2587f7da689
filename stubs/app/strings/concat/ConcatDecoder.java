// Stand-in for a hidden-string helper that is not in the project: each call answers the
// opaque marker <SimpleName>_<index> (see HiddenString); nothing is decoded.
package app.strings.concat;

import hiddenstring.HiddenString;

public final class ConcatDecoder {

    private ConcatDecoder() {
    }

    public static String formatEventLog(byte[] bytes, int index, Object a0, Object a1) {
        return HiddenString.build("ConcatDecoder", index, a0, a1);
    }

    public static String formatRequestLog(byte[] bytes, int index, Object a0, Object a1) {
        return HiddenString.build("ConcatDecoder", index, a0, a1);
    }
}
