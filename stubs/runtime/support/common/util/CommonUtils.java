// Stand-in for the obfuscator's outlined string and file helpers (runtime.support.common.util.CommonUtils).
package runtime.support.common.util;

import java.io.File;

public final class CommonUtils {
    public static StringBuilder startBuilder(String text) {
        return new StringBuilder(text);
    }

    public static StringBuilder startBuilderWith(String text, String next) {
        return new StringBuilder(text).append(next);
    }

    public static String combine(String first, String second) {
        return first + second;
    }

    public static boolean fileExists(String path) {
        return new File(path).exists();
    }
}
