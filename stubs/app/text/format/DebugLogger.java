// Stand-in for a hidden-string helper that is not in the project: each call answers the
// opaque marker <SimpleName>_<index> (see HiddenString); nothing is decoded.
package app.text.format;

import hiddenstring.HiddenString;

public final class DebugLogger {

    private DebugLogger() {
    }

    public static final class StringAppender {

        private StringAppender() {
        }

        public static String appendDecoded(byte[] bytes, int index, Object a0, Object a1) {
            return HiddenString.build("StringAppender", index, a0, a1);
        }

        public static String appendLong(byte[] bytes, int index, Object a0, Object a1) {
            return HiddenString.build("StringAppender", index, a0, a1);
        }

        public static String appendString(byte[] bytes, int index, Object a0, Object a1) {
            return HiddenString.build("StringAppender", index, a0, a1);
        }

        public static String concatLong(byte[] bytes, int index, Object a0, Object a1) {
            return HiddenString.build("StringAppender", index, a0, a1);
        }

        public static String concatString(byte[] bytes, int index, Object a0, Object a1) {
            return HiddenString.build("StringAppender", index, a0, a1);
        }

        public static String finishString(byte[] bytes, int index, Object a0) {
            return HiddenString.build("StringAppender", index, a0);
        }

        public static String joinString(byte[] bytes, int index, Object a0, Object a1) {
            return HiddenString.build("StringAppender", index, a0, a1);
        }
    }
}
