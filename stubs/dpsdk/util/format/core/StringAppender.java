// Stand-in for a hidden-string helper that is not in the project: each call answers the
// opaque marker <SimpleName>_<index> (see HiddenString); nothing is decoded.
package dpsdk.util.format.core;

import java.util.Map;

import app.feed.model.FeedItem;
import hiddenstring.HiddenString;

public final class StringAppender {

    private StringAppender() {
    }

    // Non-byte helpers written by hand: the feed item's fields into a report map.
    public static void addItemValue(FeedItem item, Map<String, Object> map, String key) {
        map.put(key, item.category);
    }

    public static void addItemExtra(FeedItem item, Map<String, Object> map, String key) {
        map.put(key, item.label);
    }

    public static String appendInt(byte[] bytes, int index, Object a0, Object a1) {
        return HiddenString.build("StringAppender", index, a0, a1);
    }

    public static String logMap(byte[] bytes, int index, Object a0, Object a1, Object a2, Object a3) {
        return HiddenString.build("StringAppender", index, a0, a1, a2, a3);
    }

    public static String logWithTag(byte[] bytes, int index, Object a0, Object a1, Object a2, Object a3) {
        return HiddenString.build("StringAppender", index, a0, a1, a2, a3);
    }
}
