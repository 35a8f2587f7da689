// Stand-in for a hidden-string helper that is not in the project: each call answers the
// opaque marker <SimpleName>_<index> (see HiddenString); nothing is decoded.
package ad.text.format.util;

import hiddenstring.HiddenString;

public final class MessageFormatter {

    private MessageFormatter() {
    }

    public static String appendDecoded(byte[] bytes, int index, Object a0, Object a1) {
        return HiddenString.build("MessageFormatter", index, a0, a1);
    }

    public static String appendWithTag(byte[] bytes, int index, Object a0, Object a1, Object a2) {
        return HiddenString.build("MessageFormatter", index, a0, a1, a2);
    }
}
