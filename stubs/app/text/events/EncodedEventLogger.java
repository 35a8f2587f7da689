// Stand-in for a hidden-string helper that is not in the project: each call answers the
// opaque marker <SimpleName>_<index> (see HiddenString); nothing is decoded.
package app.text.events;

import hiddenstring.HiddenString;

public final class EncodedEventLogger {

    private EncodedEventLogger() {
    }

    public static String logEvent(byte[] bytes, int index, Object a0, Object a1) {
        return HiddenString.build("EncodedEventLogger", index, a0, a1);
    }
}
