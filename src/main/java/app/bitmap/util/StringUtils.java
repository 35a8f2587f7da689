/*
 * Offers a whitespace-only check, string reversal and a precompiled PATTERN built from a decoded
 * expression. isBlank treats null, empty and strings made only of space, tab, CR or LF as blank,
 * while any other character, other whitespace included, counts as content.
 */
package app.bitmap.util;

import android.text.TextUtils;

import com.vg.nativecodec.NativeStringDecoder;

import java.util.regex.Pattern;

public class StringUtils {

    public static final Pattern PATTERN;

    static {
        Pattern.compile(NativeStringDecoder.decodeString(new byte[]{}, 128));
        PATTERN = Pattern.compile(NativeStringDecoder.decodeString(new byte[]{}, 186));
    }

    public static boolean isBlank(String str) {
        if (str != null && !"".equals(str)) {
            int len = str.length();
            for (int i = 0; i < len; i++) {
                char c = str.charAt(i);
                if (c != ' ' && c != '\t' && c != '\r' && c != '\n') {
                    return false;
                }
            }
        }
        return true;
    }

    public static String reverse2(String source) {
        // Returns an empty string for null or empty input; StringBuilder.reverse keeps surrogate
        // pairs in their order.
        if (TextUtils.isEmpty(source)) {
            return "";
        }
        StringBuilder sb = new StringBuilder(source);
        sb.reverse();
        return sb.toString();
    }
}
