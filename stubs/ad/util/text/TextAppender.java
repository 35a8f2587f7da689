// Stand-in for a hidden-string helper that is not in the project: each call answers the
// opaque marker <SimpleName>_<index> (see HiddenString); nothing is decoded.
package ad.util.text;

import hiddenstring.HiddenString;

public final class TextAppender {

    private TextAppender() {
    }

    public static String appendDecoded(byte[] bytes, int index, Object a0, Object a1) {
        return HiddenString.build("TextAppender", index, a0, a1);
    }
}
