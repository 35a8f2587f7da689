/*
 * Closes one or several resources through IoUtils, skipping nulls and ignoring errors from close,
 * so one failure does not stop the others.
 */
package app.bitmap.util;

import java.io.Closeable;

public final class StreamUtils {

    public static void closeQuietly(Closeable closeable) {
        IoUtils.closeQuietly(closeable);
    }

    public static void closeStreams(Closeable... closeables) {
        if (closeables != null) {
            for (Closeable closeable : closeables) {
                IoUtils.closeQuietly(closeable);
            }
        }
    }
}
