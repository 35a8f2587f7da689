// Stand-in for a hidden-string helper that is not in the project: each call answers the
// opaque marker <SimpleName>_<index> (see HiddenString); nothing is decoded.
package app.strings.append.core;

import hiddenstring.HiddenString;

public final class DecodingAppender {

    private DecodingAppender() {
    }

    public static String appendAndBuild(byte[] bytes, int index, Object a0) {
        return HiddenString.build("DecodingAppender", index, a0);
    }

    public static String appendWithInt(byte[] bytes, int index, Object a0, Object a1) {
        return HiddenString.build("DecodingAppender", index, a0, a1);
    }

    public static String appendWithString(byte[] bytes, int index, Object a0, Object a1) {
        return HiddenString.build("DecodingAppender", index, a0, a1);
    }
}
