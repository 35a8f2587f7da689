// Stand-in for a hidden-string helper that is not in the project: each call answers the
// opaque marker <SimpleName>_<index> (see HiddenString); nothing is decoded.
package app.util.url.builder;

import hiddenstring.HiddenString;

public final class UrlAppender {

    private UrlAppender() {
    }

    public static String appendDecoded(byte[] bytes, int index, Object a0, Object a1) {
        return HiddenString.build("UrlAppender", index, a0, a1);
    }

    public static String appendDecodedAndBuild(byte[] bytes, int index, Object a0, Object a1) {
        return HiddenString.build("UrlAppender", index, a0, a1);
    }
}
