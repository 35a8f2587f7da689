// Stand-in for a hidden-string helper that is not in the project: each call answers the
// opaque marker <SimpleName>_<index> (see HiddenString); nothing is decoded.
package app.util.text.format;

import hiddenstring.HiddenString;

public final class MessageBuilder {

    private MessageBuilder() {
    }

    public static String build(byte[] bytes, int index, Object a0, Object a1) {
        return HiddenString.build("MessageBuilder", index, a0, a1);
    }
}
