// Stand-in for a hidden-string helper that is not in the project: each call answers the
// opaque marker <SimpleName>_<index> (see HiddenString); nothing is decoded.
package app.text.format.builder;

import hiddenstring.HiddenString;

public final class DecodedStringBuilder {

    private DecodedStringBuilder() {
    }

    public static String appendLong(byte[] bytes, int index, Object a0, Object a1) {
        return HiddenString.build("DecodedStringBuilder", index, a0, a1);
    }

    public static String concatEnd(byte[] bytes, int index, Object a0) {
        return HiddenString.build("DecodedStringBuilder", index, a0);
    }

    public static String concatLong(byte[] bytes, int index, Object a0, Object a1) {
        return HiddenString.build("DecodedStringBuilder", index, a0, a1);
    }

    public static String concatString(byte[] bytes, int index, Object a0, Object a1) {
        return HiddenString.build("DecodedStringBuilder", index, a0, a1);
    }
}
