/*
 * Closes a stream or other resource, ignoring null and any error thrown by close.
 */
package app.bitmap.util;

import java.io.Closeable;

public final class IoUtils {

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Throwable ignore) {
            }
        }
    }
}
