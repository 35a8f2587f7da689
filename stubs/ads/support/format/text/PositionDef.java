// Stand-in for a hidden-string helper that is not in the project: each call answers the
// opaque marker <SimpleName>_<index> (see HiddenString); nothing is decoded.
package ads.support.format.text;

import hiddenstring.HiddenString;

public final class PositionDef {

    private PositionDef() {
    }

    public static String appendAdInfo(Object a0, Object a1) {
        return HiddenString.join(a0, a1);
    }

    public static String appendDecodedNumber(byte[] bytes, int index, Object a0, Object a1) {
        return HiddenString.build("PositionDef", index, a0, a1);
    }

    public static String appendDecodedText(byte[] bytes, int index, Object a0, Object a1) {
        return HiddenString.build("PositionDef", index, a0, a1);
    }
}
