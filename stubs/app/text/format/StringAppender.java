// Stand-in for a hidden-string helper that is not in the project: each call answers the
// opaque marker <SimpleName>_<index> (see HiddenString); nothing is decoded.
package app.text.format;

import hiddenstring.HiddenString;

public final class StringAppender {

    private StringAppender() {
    }

    public static String appendAndLog(byte[] bytes, int index, Object a0, Object a1, Object a2, Object a3) {
        return HiddenString.build("StringAppender", index, a0, a1, a2, a3);
    }

    public static String appendCount(byte[] bytes, int index, Object a0, Object a1) {
        return HiddenString.build("StringAppender", index, a0, a1);
    }

    public static String appendDecoded(byte[] bytes, int index, Object a0, Object a1) {
        return HiddenString.build("StringAppender", index, a0, a1);
    }

    public static String appendEntry(byte[] bytes, int index, Object a0, Object a1, Object a2, Object a3) {
        return HiddenString.build("StringAppender", index, a0, a1, a2, a3);
    }

    public static String appendField(Object a0, Object a1, Object a2) {
        return HiddenString.join(a0, a1, a2);
    }

    public static String appendInt(byte[] bytes, int index, Object a0, Object a1) {
        return HiddenString.build("StringAppender", index, a0, a1);
    }

    public static String appendLabeledCode(byte[] bytes, int index, Object a0, Object a1) {
        return HiddenString.build("StringAppender", index, a0, a1);
    }

    public static String appendLabeledInt(byte[] bytes, int index, Object a0, Object a1) {
        return HiddenString.build("StringAppender", index, a0, a1);
    }

    public static String appendMap(byte[] bytes, int index, Object a0, Object a1, Object a2, Object a3) {
        return HiddenString.build("StringAppender", index, a0, a1, a2, a3);
    }

    public static String appendMessage(byte[] bytes, int index, Object a0, Object a1) {
        return HiddenString.build("StringAppender", index, a0, a1);
    }

    public static String appendRequest(Object a0, Object a1) {
        return HiddenString.join(a0, a1);
    }

    public static String appendResult(byte[] bytes, int index, Object a0, Object a1, Object a2, Object a3) {
        return HiddenString.build("StringAppender", index, a0, a1, a2, a3);
    }

    public static String appendString(byte[] bytes, int index, Object a0, Object a1, Object a2, Object a3) {
        return HiddenString.build("StringAppender", index, a0, a1, a2, a3);
    }

    public static String appendText(Object a0, Object a1, Object a2) {
        return HiddenString.join(a0, a1, a2);
    }

    public static String buildHeaderValue(byte[] bytes, int index, Object a0) {
        return HiddenString.build("StringAppender", index, a0);
    }

    public static String buildPath(byte[] bytes, int index, Object a0) {
        return HiddenString.build("StringAppender", index, a0);
    }

    public static String buildStatus(byte[] bytes, int index, Object a0, Object a1) {
        return HiddenString.build("StringAppender", index, a0, a1);
    }

    public static StringBuilder newBuilder(Object a0) {
        return HiddenString.builder(a0);
    }

    public static java.util.HashMap<String, Object> appendMapEntry(java.util.Map<String, Object> map, String key, Object value,
                                                                  java.util.List<java.util.Map<String, Object>> list,
                                                                  java.util.Map<String, Object> current) {
        return HiddenString.collect(map, key, value, list, current);
    }

    public static int nextIndex(java.util.Map map, StringBuilder builder, String tag, Throwable error, int i, int step) {
        return HiddenString.logAndAdvance(map, builder, tag, i, step);
    }
}
