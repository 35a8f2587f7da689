// Stand-in for a hidden-string helper that is not in the project: each call answers the
// opaque marker <SimpleName>_<index> (see HiddenString); nothing is decoded.
package app.obf.helpers.report.impl;

import java.util.Map;

import app.feed.model.FeedItem;
import hiddenstring.HiddenString;

public final class ReportHelper {

    private ReportHelper() {
    }

    // Non-byte helpers written by hand: the feed item's fields into a report map.
    public static void putItemInfo(FeedItem item, Map<String, Object> map, String key) {
        map.put(key, item.category);
    }

    public static void putItemExtra(FeedItem item, Map<String, Object> map, String key) {
        map.put(key, item.label);
    }

    public static String appendAndLog(byte[] bytes, int index, Object a0, Object a1, Object a2, Object a3) {
        return HiddenString.build("ReportHelper", index, a0, a1, a2, a3);
    }

    public static String appendDecoded(byte[] bytes, int index, Object a0) {
        return HiddenString.build("ReportHelper", index, a0);
    }

    public static String appendDecodedInt(byte[] bytes, int index, Object a0, Object a1) {
        return HiddenString.build("ReportHelper", index, a0, a1);
    }

    public static String appendDecodedSuffix(byte[] bytes, int index, Object a0) {
        return HiddenString.build("ReportHelper", index, a0);
    }

    public static StringBuilder builderOf(Object a0) {
        return HiddenString.builder(a0);
    }

    public static String quotientString(Object a0, Object a1) {
        return HiddenString.join(a0, a1);
    }
}
