// Stand-in for a hidden-string helper that is not in the project: each call answers the
// opaque marker <SimpleName>_<index> (see HiddenString); nothing is decoded.
package runtime.strings.builder.internal.core;

import hiddenstring.HiddenString;

public final class KeyAppender {

    private KeyAppender() {
    }

    public static String append(byte[] bytes, int index, Object a0, Object a1) {
        return HiddenString.build("KeyAppender", index, a0, a1);
    }

    public static String appendAndBuild(byte[] bytes, int index, Object a0, Object a1) {
        return HiddenString.build("KeyAppender", index, a0, a1);
    }
}
