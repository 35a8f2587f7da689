// Stand-in for a hidden-string helper that is not in the project: each call answers the
// opaque marker <SimpleName>_<index> (see HiddenString); nothing is decoded.
package app.common.helper;

import android.content.Context;
import android.content.Intent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.feed.model.FeedItem;
import hiddenstring.HiddenString;

public final class StringAppender {

    private StringAppender() {
    }

    public static String appendInt(byte[] bytes, int index, Object a0, Object a1) {
        return HiddenString.build("StringAppender", index, a0, a1);
    }

    public static String appendMap(Object a0, Object a1, Object a2, Object a3, Object a4) {
        return HiddenString.join(a0, a1, a2, a3, a4);
    }

    public static HashMap<String, Object> appendMap(Map<String, Object> map, String key, Object value,
                                                    List<Map<String, Object>> list, Map<String, Object> current) {
        return HiddenString.collect(map, key, value, list, current);
    }

    public static void putItemFields(Object item, Map<String, Object> map, String key) {
        map.put(key, ((FeedItem) item).category);
    }

    public static void putItemExtras(Object item, Map<String, Object> map, String key) {
        map.put(key, ((FeedItem) item).label);
    }

    public static int nextIndex(Map map, StringBuilder builder, String tag, Throwable error, int i, int step) {
        return HiddenString.logAndAdvance(map, builder, tag, i, step);
    }

    public static void startActivity(Context context, Class<?> activityClass, int flags) {
        Intent intent = new Intent(context, activityClass);
        intent.addFlags(flags);
        context.startActivity(intent);
    }

    public static String appendMapDetail(byte[] bytes, int index, Object a0, Object a1, Object a2, Object a3) {
        return HiddenString.build("StringAppender", index, a0, a1, a2, a3);
    }

    public static String appendString(byte[] bytes, int index, Object a0, Object a1) {
        return HiddenString.build("StringAppender", index, a0, a1);
    }

    public static String appendTagged(byte[] bytes, int index, Object a0, Object a1, Object a2, Object a3) {
        return HiddenString.build("StringAppender", index, a0, a1, a2, a3);
    }

    public static Object getEntry(byte[] bytes, int index, Object a0, Object a1, Object a2) {
        HiddenString.build("StringAppender", index, a0, a1);
        return HiddenString.item(a1, a2);
    }

    public static String logWithCode(byte[] bytes, int index, Object a0, Object a1, Object a2, Object a3) {
        return HiddenString.build("StringAppender", index, a0, a1, a2, a3);
    }
}
