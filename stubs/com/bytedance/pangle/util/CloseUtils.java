// Stand-in for the Pangle plugin framework close helper (com.bytedance.pangle.util.CloseUtils).
package com.bytedance.pangle.util;

import java.io.Closeable;
import java.util.zip.ZipFile;

public final class CloseUtils {
    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (Throwable ignored) {
        }
    }

    public static void closeQuietly(ZipFile zipFile) {
        closeQuietly((Closeable) zipFile);
    }
}
