// Stand-in for a hidden-string helper that is not in the project: each call answers the
// opaque marker <SimpleName>_<index> (see HiddenString); nothing is decoded.
package strings.protect.runtime.codec.keyed;

import hiddenstring.HiddenString;

public final class KeyedStringDecoder {

    private KeyedStringDecoder() {
    }

    public static String decode(byte[] bytes, int index) {
        return HiddenString.build("KeyedStringDecoder", index);
    }
}
