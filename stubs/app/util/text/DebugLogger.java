// Stand-in for a hidden-string helper that is not in the project: each call answers the
// opaque marker <SimpleName>_<index> (see HiddenString); nothing is decoded.
package app.util.text;

import hiddenstring.HiddenString;

public final class DebugLogger {

    private DebugLogger() {
    }

    public static final class StringAppender {

        private StringAppender() {
        }

        public static String appendLong(byte[] bytes, int index, Object a0, Object a1) {
            return HiddenString.build("StringAppender", index, a0, a1);
        }

        public static String appendString(byte[] bytes, int index, Object a0, Object a1) {
            return HiddenString.build("StringAppender", index, a0, a1);
        }

        public static String build(byte[] bytes, int index, Object a0) {
            return HiddenString.build("StringAppender", index, a0);
        }

        public static String buildWith(byte[] bytes, int index, Object a0, Object a1) {
            return HiddenString.build("StringAppender", index, a0, a1);
        }
    }

    public static StringBuilder newAppender(Object a0) {
        return HiddenString.builder(a0);
    }
}
