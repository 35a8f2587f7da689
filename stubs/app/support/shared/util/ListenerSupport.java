// Stand-in for a hidden-string helper that is not in the project: each call answers the
// opaque marker <SimpleName>_<index> (see HiddenString); nothing is decoded.
package app.support.shared.util;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.feed.model.FeedItem;
import hiddenstring.HiddenString;

public final class ListenerSupport {

    private ListenerSupport() {
    }

    // Non-byte helpers written by hand: the feed item's fields into a page-info map, the step that files
    // one map and starts the next, and the loop step that logs one map and moves on.
    public static void putItemInfo(Object item, Map<String, Object> map, String key) {
        map.put(key, ((FeedItem) item).category);
    }

    public static void putItemDetail(Object item, Map<String, Object> map, String key) {
        map.put(key, ((FeedItem) item).label);
    }

    public static HashMap<String, Object> putAndCollect(Map<String, Object> map, String key, Object attrs,
                                                        List<Map<String, Object>> list, Map<String, Object> current) {
        return HiddenString.collect(map, key, attrs, list, current);
    }

    public static int appendMapLogAndAdvance(Map map, StringBuilder builder, String tag, Throwable error, int i, int step) {
        return HiddenString.logAndAdvance(map, builder, tag, i, step);
    }

    public static String appendTextAndInt(byte[] bytes, int index, Object a0, Object a1) {
        return HiddenString.build("ListenerSupport", index, a0, a1);
    }

    public static String appendTextAndLogLoadError(byte[] bytes, int index, Object a0, Object a1, Object a2, Object a3) {
        return HiddenString.build("ListenerSupport", index, a0, a1, a2, a3);
    }

    public static String appendTextAndLogRequestFail(byte[] bytes, int index, Object a0, Object a1, Object a2, Object a3) {
        return HiddenString.build("ListenerSupport", index, a0, a1, a2, a3);
    }

    public static String appendTextAndString(byte[] bytes, int index, Object a0, Object a1) {
        return HiddenString.build("ListenerSupport", index, a0, a1);
    }

    public static String appendTextCodeAndLog(byte[] bytes, int index, Object a0, Object a1, Object a2, Object a3) {
        return HiddenString.build("ListenerSupport", index, a0, a1, a2, a3);
    }

    public static String appendTextMapAndLog(byte[] bytes, int index, Object a0, Object a1, Object a2, Object a3) {
        return HiddenString.build("ListenerSupport", index, a0, a1, a2, a3);
    }
}
