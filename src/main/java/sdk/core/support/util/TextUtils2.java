/*
 * Null-safe emptiness test: true for null or zero-length strings.
 */
package sdk.core.support.util;

public final class TextUtils2 {

    public static boolean isEmpty(String val) {

        return val == null || val.length() == 0;
    }
}
