/*
 * Wraps TextUtils so that null and the empty string both count as empty, and two nulls count as
 * equal.
 */
package app.log.upload;

import android.text.TextUtils;

/**
 * String checks of the id stores.
 */
public final class StringUtils {

    private StringUtils() {
    }

    public static boolean isNotEmpty(String value) {
        return !TextUtils.isEmpty(value);
    }

    public static boolean isEqual(String a, String b) {
        return TextUtils.equals(a, b);
    }

    /**
     * Gives the same result as isEqual.
     */
    public static boolean equalStrings(String a, String b) {
        return TextUtils.equals(a, b);
    }
}
