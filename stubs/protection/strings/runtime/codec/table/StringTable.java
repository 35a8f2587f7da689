// Stand-in for a hidden-string helper that is not in the project: each call answers the
// opaque marker <SimpleName>_<index> (see HiddenString); nothing is decoded.
package protection.strings.runtime.codec.table;

import hiddenstring.HiddenString;

public final class StringTable {

    private StringTable() {
    }

    public static String decode(byte[] bytes, int index) {
        return HiddenString.build("StringTable", index);
    }
}
