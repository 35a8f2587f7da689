// Stand-in for a hidden-string helper that is not in the project: each call answers the
// opaque marker <SimpleName>_<index> (see HiddenString); nothing is decoded.
package app.tracking.callback.codec.text;

import hiddenstring.HiddenString;

public final class AdInitListener {

    private AdInitListener() {
    }

    public static String decodeKey(byte[] bytes, int index) {
        return HiddenString.build("AdInitListener", index);
    }
}
