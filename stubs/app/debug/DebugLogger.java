// Stand-in for a hidden-string helper that is not in the project: each call answers the
// opaque marker <SimpleName>_<index> (see HiddenString); nothing is decoded.
package app.debug;

import hiddenstring.HiddenString;

public final class DebugLogger {

    private DebugLogger() {
    }

    public static StringBuilder builderOf(Object a0) {
        return HiddenString.builder(a0);
    }

    public static final class StringAppender {

        private StringAppender() {
        }

        public static String addInt(byte[] bytes, int index, Object a0, Object a1) {
            return HiddenString.build("StringAppender", index, a0, a1);
        }

        public static String addText(byte[] bytes, int index, Object a0, Object a1) {
            return HiddenString.build("StringAppender", index, a0, a1);
        }

        public static String appendBoolean(byte[] bytes, int index, Object a0, Object a1) {
            return HiddenString.build("StringAppender", index, a0, a1);
        }

        public static String appendInt(byte[] bytes, int index, Object a0, Object a1) {
            return HiddenString.build("StringAppender", index, a0, a1);
        }

        public static String appendText(byte[] bytes, int index, Object a0, Object a1) {
            return HiddenString.build("StringAppender", index, a0, a1);
        }

        public static String buildText(byte[] bytes, int index, Object a0, Object a1) {
            return HiddenString.build("StringAppender", index, a0, a1);
        }

        public static String finishString(byte[] bytes, int index, Object a0) {
            return HiddenString.build("StringAppender", index, a0);
        }

        public static StringBuilder newBuilder(Object a0) {
            return HiddenString.builder(a0);
        }
    }
}
