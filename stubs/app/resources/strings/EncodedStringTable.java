// Stand-in for a hidden-string table that is not in the project: each entry is the opaque marker
// <SimpleName>_<index> (see HiddenString); nothing is decoded.
package app.resources.strings;

import hiddenstring.HiddenString;

public final class EncodedStringTable {

    private EncodedStringTable() {
    }

    public static final class EncodedStringsQuaternary {
        public static final String encodedEntry02 = HiddenString.marker("EncodedStringsQuaternary", 2);
        public static final String encodedEntry05 = HiddenString.marker("EncodedStringsQuaternary", 5);

        private EncodedStringsQuaternary() {
        }
    }
}
