/*
 * Reads a stream fully into bytes, resolves and caches an app cache subdirectory, creates named
 * folders beneath it and deletes file trees. getCacheDirectory stores its result in cachePath,
 * which getDirectory relies on, so later calls reuse the first path found even if a different
 * Context is passed.
 */
package app.bitmap.util;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.vg.nativecodec.NativeStringDecoder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;

/**
 * 文件工具类
 *
 */
public final class FileUtils {

    /**
     * Set by the first successful getCacheDirectory call and returned from then on; it is not
     * synchronized, so concurrent first calls may each compute it.
     */
    public static String cachePath;

    /**
     * Returns null for a null stream or on any read error, and the stream is closed only on error,
     * so on success the caller must close it.
     */
    public static byte[] readStream(InputStream inputStream) {
        if (inputStream != null) {
            try {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[1024];
                int read;
                while ((read = inputStream.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
                return out.toByteArray();
            } catch (Throwable e) {
                IoUtils.closeQuietly(inputStream);
            }
        }
        return null;
    }

    /**
     * 获取缓存目录
     */
    public static String getCacheDirectory(Context context) {
        if (!TextUtils.isEmpty(cachePath)) {
            return cachePath;
        }

        if (context == null) {
            return null;
        }

        File appCacheDir = null;
        // Prefers the external cache when the storage state matches the decoded value or external
        // storage is not removable; getExternalCacheDir may still return null, and that falls back
        // to the internal cache.
        if (NativeStringDecoder.decodeString(new byte[]{}, 141).equals(Environment.getExternalStorageState())
                || !Environment.isExternalStorageRemovable()) {
            appCacheDir = context.getExternalCacheDir();
        }
        if (appCacheDir == null) {
            appCacheDir = context.getCacheDir();
        }
        File destFile = new File(appCacheDir, NativeStringDecoder.decodeString(new byte[]{}, 213));
        // The path is cached before mkdirs runs, so cachePath stays set even if creating the
        // directory fails.
        cachePath = destFile.getAbsolutePath();
        if (!destFile.exists()) {
            destFile.mkdirs();
        }
        return cachePath;
    }

    public static File getDirectory(Context ctx, String dir) {
        // If getCacheDirectory returns null, File ignores the missing parent and resolves dir on
        // its own.
        File directory = new File(getCacheDirectory(ctx), dir);
        try {
            if (!directory.exists()) {
                directory.mkdirs();
            }
        } catch (Throwable e) {
            //no log
        }
        return directory;
    }

    /**
     * Deletes depth first so each directory is empty before its own delete; a missing file does
     * nothing and failed deletes are ignored.
     */
    public static void deleteRecursively(File file) {
        if (file.exists()) {
            if (file.isFile()) {
                try {
                    file.delete();
                } catch (Throwable ex) {
                    // Ignore
                }
                return;
            }
            File[] files = file.listFiles();
            if (files != null && files.length > 0) {
                for (File file2 : files) {
                    if (file2.isDirectory()) {
                        deleteRecursively(file2);
                    } else {
                        try {
                            file2.delete();
                        } catch (Throwable ex) {
                            // Ignore
                        }
                    }
                }
            }
            try {
                file.delete();
            } catch (Throwable ex) {
                // Ignore
            }
        }
    }
}
