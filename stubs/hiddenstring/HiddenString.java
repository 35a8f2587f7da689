// Shared stand-in behind every hidden-string helper in stubs/: the project hides its texts from
// readers, and these helpers are not part of it. Each hidden text is answered with the opaque
// marker <SimpleName>_<index>, the same for the same pair, built from nothing else.
package hiddenstring;

import android.util.Log;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class HiddenString {

    private HiddenString() {
    }

    public static String marker(String simpleName, int index) {
        return simpleName + "_" + index;
    }

    /** A decoder's answer, or a builder's: the marker, then the value passed, appended to the builder given. */
    public static String build(String simpleName, int index, Object... values) {
        String marker = marker(simpleName, index);
        if (values.length == 0) {
            return marker;
        }
        if (values[0] instanceof StringBuilder) {
            StringBuilder builder = (StringBuilder) values[0];
            builder.append(marker);
            if (values.length > 1) {
                builder.append(values[1]);
            }
            if (values.length > 2 && values[2] instanceof String) {
                Log.d((String) values[2], builder.toString());
            }
            return builder.toString();
        }
        StringBuilder builder = new StringBuilder(marker);
        for (Object value : values) {
            builder.append(value);
        }
        return builder.toString();
    }

    public static Object item(Object list, Object index) {
        return ((List<?>) list).get((Integer) index);
    }

    public static StringBuilder builder(Object... values) {
        StringBuilder builder = new StringBuilder();
        for (Object value : values) {
            builder.append(value);
        }
        return builder;
    }

    public static StringBuilder joinBuilder(Object... values) {
        if (values.length > 0 && values[0] instanceof StringBuilder) {
            StringBuilder builder = (StringBuilder) values[0];
            for (int i = 1; i < values.length; i++) {
                builder.append(values[i]);
            }
            return builder;
        }
        return builder(values);
    }

    public static String join(Object... values) {
        return joinBuilder(values).toString();
    }

    public static void log(Object... values) {
        Object[] rest = new Object[Math.max(0, values.length - 1)];
        System.arraycopy(values, Math.min(1, values.length), rest, 0, rest.length);
        Log.d(values.length > 0 ? String.valueOf(values[0]) : "", join(rest));
    }

    /** The builders' hand-written step that files attrs under key, adds the current map to the list and starts the next. */
    public static HashMap<String, Object> collect(Map<String, Object> map, String key, Object attrs,
                                                  List<Map<String, Object>> list, Map<String, Object> current) {
        map.put(key, attrs);
        list.add(current);
        return new HashMap<>();
    }

    /** The builders' hand-written loop step: logs the builder with one map appended under the tag, and moves on. */
    public static int logAndAdvance(Map<?, ?> map, StringBuilder builder, String tag, int i, int step) {
        builder.append(map);
        log(tag, builder.toString());
        return i + step;
    }
}
