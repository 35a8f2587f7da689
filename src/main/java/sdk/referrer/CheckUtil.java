/*
 * Static null and emptiness checks. Several methods are plain null tests under different names;
 * the emptiness checks know text, JSON objects and arrays, collections and maps; copyAll merges
 * one JSON object into another.
 */
package sdk.referrer;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

/**
 * Null and emptiness checks the tracker SDK runs on its values (text, JSON, collections, maps).
 */
public final class CheckUtil {
    private CheckUtil() {
    }

    public static boolean isNull(Object value) {
        return value == null;
    }

    public static boolean isNotNull(Object value) {
        return value != null;
    }

    public static boolean isNonNull(Object value) {
        return value != null;
    }

    public static boolean nonNull(Object value) {
        return value != null;
    }

    public static boolean isInvalid(Object value) {
        return value == null;
    }

    /** Null, or an empty text, JSON object or array, collection or map. */
    public static boolean isEmpty(Object value) {
        if (value == null) {
            return true;
        }
        if (value instanceof CharSequence) {
            return ((CharSequence) value).length() == 0;
        }
        if (value instanceof JSONObject) {
            return ((JSONObject) value).length() == 0;
        }
        if (value instanceof JSONArray) {
            return ((JSONArray) value).length() == 0;
        }
        if (value instanceof Collection) {
            return ((Collection<?>) value).isEmpty();
        }
        if (value instanceof Map) {
            return ((Map<?, ?>) value).isEmpty();
        }
        // Any other non-null type, such as a number or a Java array, counts as non-empty.
        return false;
    }

    public static boolean isNotEmpty(Object value) {
        // True for non-null values of other types too, so isNotEmpty(0) is true.
        return !isEmpty(value);
    }

    public static boolean isValid(Object value) {
        return !isEmpty(value);
    }

    public static boolean hasJson(JSONObject value) {
        return value != null && value.length() > 0;
    }

    /** Text that holds more than white space. */
    public static boolean isNotBlank(String value) {
        // trim removes characters up to U+0020, so a text of spaces and tabs is blank, while
        // non-ASCII spaces count as content.
        return value != null && value.trim().length() > 0;
    }

    public static boolean isEnabled(String key) {
        // True for any non-null, non-empty text; the key is not looked up anywhere.
        return !TextUtils.isEmpty(key);
    }

    public static boolean isSpecialEvent(String eventName) {
        return !TextUtils.isEmpty(eventName);
    }

    /** Copies every key of source into target. */
    public static void copyAll(JSONObject target, JSONObject source) throws JSONException {
        // A null target or source makes this a no-op rather than an error.
        if (target == null || source == null) {
            return;
        }
        Iterator<String> keys = source.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            // An existing key in target is overwritten with the source value; source itself is
            // left unchanged.
            target.put(key, source.get(key));
        }
    }
}
