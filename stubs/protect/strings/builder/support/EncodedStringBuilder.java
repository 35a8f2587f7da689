// Stand-in for a hidden-string helper that is not in the project: each call answers the
// opaque marker <SimpleName>_<index> (see HiddenString); nothing is decoded.
package protect.strings.builder.support;

import hiddenstring.HiddenString;

public final class EncodedStringBuilder {

    private EncodedStringBuilder() {
    }

    public static String appendDecoded(byte[] bytes, int index, Object a0) {
        return HiddenString.build("EncodedStringBuilder", index, a0);
    }

    public static String appendDecodedWithInt(byte[] bytes, int index, Object a0, Object a1) {
        return HiddenString.build("EncodedStringBuilder", index, a0, a1);
    }

    public static String finishDecoded(byte[] bytes, int index, Object a0) {
        return HiddenString.build("EncodedStringBuilder", index, a0);
    }

    public static StringBuilder newBuilder(Object a0) {
        return HiddenString.builder(a0);
    }
}
