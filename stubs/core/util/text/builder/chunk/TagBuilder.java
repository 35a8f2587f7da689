// Stand-in for a hidden-string helper that is not in the project: each call answers the
// opaque marker <SimpleName>_<index> (see HiddenString); nothing is decoded.
package core.util.text.builder.chunk;

import hiddenstring.HiddenString;

public final class TagBuilder {

    private TagBuilder() {
    }

    public static String appendChunk(byte[] bytes, int index, Object a0, Object a1) {
        return HiddenString.build("TagBuilder", index, a0, a1);
    }

    public static StringBuilder createBuilder(Object a0) {
        return HiddenString.builder(a0);
    }
}
