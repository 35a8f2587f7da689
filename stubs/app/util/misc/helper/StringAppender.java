// Stand-in for a hidden-string helper that is not in the project: each call answers the
// opaque marker <SimpleName>_<index> (see HiddenString); nothing is decoded.
package app.util.misc.helper;

import hiddenstring.HiddenString;
import sdk.event.EventBuilder;

public final class StringAppender {

    private StringAppender() {
    }

    // Non-byte helper written by hand: sends a built event and logs it under the tag.
    public static void reportEvent(int pageMode, EventBuilder builder, String tag) {
        builder.send();
        HiddenString.log(tag, builder.eventName, pageMode);
    }

    public static String appendMap(byte[] bytes, int index, Object a0, Object a1, Object a2, Object a3) {
        return HiddenString.build("StringAppender", index, a0, a1, a2, a3);
    }
}
