// Stand-in for a hidden-string helper that is not in the project: each call answers the
// opaque marker <SimpleName>_<index> (see HiddenString); nothing is decoded.
package app.util.errors.format;

import hiddenstring.HiddenString;

public final class MessageFormatter {

    private MessageFormatter() {
    }

    public static String appendDetail(byte[] bytes, int index, Object a0, Object a1) {
        return HiddenString.build("MessageFormatter", index, a0, a1);
    }

    public static String appendMessage(byte[] bytes, int index, Object a0, Object a1) {
        return HiddenString.build("MessageFormatter", index, a0, a1);
    }
}
