// Stand-in for a hidden-string helper that is not in the project: each call answers the
// opaque marker <SimpleName>_<index> (see HiddenString); nothing is decoded.
package app.text.format.core;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.feed.model.FeedItem;
import hiddenstring.HiddenString;

public final class StringAppender {

    // Non-byte helpers written by hand: the feed item's fields into a page-info map, and the loop step
    // that logs one map and moves on.
    public static void putItemExtra(Object item, Map<String, Object> map, String key) {
        map.put(key, ((FeedItem) item).category);
    }

    public static void putItemDetail(Object item, Map<String, Object> map, String key) {
        map.put(key, ((FeedItem) item).label);
    }

    public static HashMap<String, Object> putAndCollect(Map<String, Object> map, String key, Object attrs,
                                                        List<Map<String, Object>> list, Map<String, Object> current) {
        return HiddenString.collect(map, key, attrs, list, current);
    }

    public static int logEntryAndAdvance(Map map, StringBuilder builder, String tag, Throwable error, int i, int step) {
        return HiddenString.logAndAdvance(map, builder, tag, i, step);
    }

    private StringAppender() {
    }

    public static String append(byte[] bytes, int index, Object a0, Object a1) {
        return HiddenString.build("StringAppender", index, a0, a1);
    }

    public static String appendCodeAndLog(byte[] bytes, int index, Object a0, Object a1, Object a2, Object a3) {
        return HiddenString.build("StringAppender", index, a0, a1, a2, a3);
    }

    public static String appendCodeLabel(byte[] bytes, int index, Object a0, Object a1) {
        return HiddenString.build("StringAppender", index, a0, a1);
    }

    public static String appendFormatted(byte[] bytes, int index, Object a0, Object a1) {
        return HiddenString.build("StringAppender", index, a0, a1);
    }

    public static Object appendLabelAndGet(byte[] bytes, int index, Object a0, Object a1, Object a2) {
        HiddenString.build("StringAppender", index, a0, a1);
        return HiddenString.item(a1, a2);
    }

    public static String appendLabelAndInt(byte[] bytes, int index, Object a0, Object a1) {
        return HiddenString.build("StringAppender", index, a0, a1);
    }

    public static String appendLabelAndText(byte[] bytes, int index, Object a0, Object a1) {
        return HiddenString.build("StringAppender", index, a0, a1);
    }

    public static String appendMapAndLog(byte[] bytes, int index, Object a0, Object a1, Object a2, Object a3) {
        return HiddenString.build("StringAppender", index, a0, a1, a2, a3);
    }

    public static String appendMessageAndLog(byte[] bytes, int index, Object a0, Object a1, Object a2, Object a3) {
        return HiddenString.build("StringAppender", index, a0, a1, a2, a3);
    }
}
