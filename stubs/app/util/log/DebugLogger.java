// Stand-in for a hidden-string helper that is not in the project: each call answers the
// opaque marker <SimpleName>_<index> (see HiddenString); nothing is decoded.
package app.util.log;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.feed.model.FeedItem;
import hiddenstring.HiddenString;

public final class DebugLogger {

    private DebugLogger() {
    }

    // Non-byte helpers written by hand: the feed item's fields into a page-info map, and the loop step
    // that logs one map and moves on.
    public static void fillFields(Object item, Map<String, Object> map, String key) {
        map.put(key, ((FeedItem) item).category);
    }

    public static void fillMeta(Object item, Map<String, Object> map, String key) {
        map.put(key, ((FeedItem) item).label);
    }

    public static HashMap<String, Object> appendEntry(Map<String, Object> map, String key, Object attrs,
                                                      List<Map<String, Object>> list, Map<String, Object> current) {
        return HiddenString.collect(map, key, attrs, list, current);
    }

    public static int logAndAdvance(Map map, StringBuilder builder, String tag, Throwable error, int i, int step) {
        return HiddenString.logAndAdvance(map, builder, tag, i, step);
    }

    public static String appendCode(byte[] bytes, int index, Object a0, Object a1) {
        return HiddenString.build("DebugLogger", index, a0, a1);
    }

    public static String appendCodeAndLog(byte[] bytes, int index, Object a0, Object a1, Object a2, Object a3) {
        return HiddenString.build("DebugLogger", index, a0, a1, a2, a3);
    }

    public static String appendDetail(byte[] bytes, int index, Object a0, Object a1, Object a2, Object a3) {
        return HiddenString.build("DebugLogger", index, a0, a1, a2, a3);
    }

    public static Object appendElement(byte[] bytes, int index, Object a0, Object a1, Object a2) {
        HiddenString.build("DebugLogger", index, a0, a1);
        return HiddenString.item(a1, a2);
    }

    public static String appendEntry(Object a0, Object a1, Object a2, Object a3, Object a4) {
        return HiddenString.join(a0, a1, a2, a3, a4);
    }

    public static String appendInt(byte[] bytes, int index, Object a0, Object a1) {
        return HiddenString.build("DebugLogger", index, a0, a1);
    }

    public static String appendMap(byte[] bytes, int index, Object a0, Object a1, Object a2, Object a3) {
        return HiddenString.build("DebugLogger", index, a0, a1, a2, a3);
    }

    public static String appendMessage(byte[] bytes, int index, Object a0, Object a1, Object a2, Object a3) {
        return HiddenString.build("DebugLogger", index, a0, a1, a2, a3);
    }

    public static String appendString(byte[] bytes, int index, Object a0, Object a1) {
        return HiddenString.build("DebugLogger", index, a0, a1);
    }
}
