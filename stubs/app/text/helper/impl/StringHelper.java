// Stand-in for a hidden-string helper that is not in the project: each call answers the
// opaque marker <SimpleName>_<index> (see HiddenString); nothing is decoded.
package app.text.helper.impl;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.feed.model.FeedItem;
import hiddenstring.HiddenString;

public final class StringHelper {

    private StringHelper() {
    }

    public static String appendCode(byte[] bytes, int index, Object a0, Object a1) {
        return HiddenString.build("StringHelper", index, a0, a1);
    }

    public static String appendError(byte[] bytes, int index, Object a0, Object a1, Object a2, Object a3) {
        return HiddenString.build("StringHelper", index, a0, a1, a2, a3);
    }

    public static String appendErrorMsg(byte[] bytes, int index, Object a0, Object a1, Object a2, Object a3) {
        return HiddenString.build("StringHelper", index, a0, a1, a2, a3);
    }

    public static String appendInt(byte[] bytes, int index, Object a0, Object a1) {
        return HiddenString.build("StringHelper", index, a0, a1);
    }

    public static String appendMap(byte[] bytes, int index, Object a0, Object a1, Object a2, Object a3) {
        return HiddenString.build("StringHelper", index, a0, a1, a2, a3);
    }

    public static String appendMessage(byte[] bytes, int index, Object a0, Object a1, Object a2, Object a3) {
        return HiddenString.build("StringHelper", index, a0, a1, a2, a3);
    }

    public static String appendText(byte[] bytes, int index, Object a0, Object a1) {
        return HiddenString.build("StringHelper", index, a0, a1);
    }

    // Hand-written (the generator could not type them): the evident work of each call.

    /** Puts the item's id under the key. */
    public static void putAdField(FeedItem item, Map<String, Object> map, String key) {
        map.put(key, item.id);
    }

    /** Puts the item's title under the key. */
    public static void putAdFieldNamed(FeedItem item, Map<String, Object> map, String key) {
        map.put(key, item.title);
    }

    /** Puts the list under the key, adds the finished map to the results and hands out a new map. */
    public static Map<String, Object> collectItem(Map<String, Object> map, String key, List<?> list,
                                                  List<Map<String, Object>> results, Map<String, Object> finished) {
        map.put(key, list);
        results.add(finished);
        return new HashMap<>();
    }

    /** Appends the item to the log line and answers the next index. */
    public static int logItemAndAdvance(Object item, StringBuilder builder, String tag, Object extra, int index, int step) {
        if (builder != null) {
            builder.append(item);
        }
        return index + step;
    }
}
