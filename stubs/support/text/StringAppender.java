// Stand-in for a hidden-string helper that is not in the project: each call answers the
// opaque marker <SimpleName>_<index> (see HiddenString); nothing is decoded.
package support.text;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.feed.model.FeedItem;
import hiddenstring.HiddenString;

public final class StringAppender {

    // Non-byte helpers written by hand: the feed item's fields into a page-info map, and the loop step
    // that logs one map and moves on.
    public static void putField(Object item, Map<String, Object> map, String key) {
        map.put(key, ((FeedItem) item).category);
    }

    public static void putExtra(Object item, Map<String, Object> map, String key) {
        map.put(key, ((FeedItem) item).label);
    }

    public static HashMap<String, Object> putItems(Map<String, Object> map, String key, Object attrs,
                                                   List<Map<String, Object>> list, Map<String, Object> current) {
        return HiddenString.collect(map, key, attrs, list, current);
    }

    public static int logAndAdvance(Map map, StringBuilder builder, String tag, Throwable error, int i, int step) {
        return HiddenString.logAndAdvance(map, builder, tag, i, step);
    }

    private StringAppender() {
    }

    public static String appendCode(byte[] bytes, int index, Object a0, Object a1) {
        return HiddenString.build("StringAppender", index, a0, a1);
    }

    public static String appendCodeAndLog(byte[] bytes, int index, Object a0, Object a1, Object a2, Object a3) {
        return HiddenString.build("StringAppender", index, a0, a1, a2, a3);
    }

    public static String appendMapAndLog(byte[] bytes, int index, Object a0, Object a1, Object a2, Object a3) {
        return HiddenString.build("StringAppender", index, a0, a1, a2, a3);
    }

    public static String appendText(byte[] bytes, int index, Object a0, Object a1) {
        return HiddenString.build("StringAppender", index, a0, a1);
    }

    public static String appendTextAndLog(byte[] bytes, int index, Object a0, Object a1, Object a2, Object a3) {
        return HiddenString.build("StringAppender", index, a0, a1, a2, a3);
    }

    public static String appendValue(byte[] bytes, int index, Object a0, Object a1) {
        return HiddenString.build("StringAppender", index, a0, a1);
    }

    public static Object listItemAt(byte[] bytes, int index, Object a0, Object a1, Object a2) {
        HiddenString.build("StringAppender", index, a0, a1);
        return HiddenString.item(a1, a2);
    }
}
