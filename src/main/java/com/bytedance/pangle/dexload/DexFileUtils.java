/*
 * Builds and manages the on-disk files of a plugin's dex code. buildDexPaths reads a per-plugin
 * dex count from private preferences, via countDexFiles and getSavedCount, and joins one absolute
 * path per dex file under the plugin's directory into a single string. extractZipEntry writes a
 * zip entry to disk atomically through a temporary sibling file, and deleteFiles empties a folder
 * one entry at a time with logging. ChildFile is a plain File subtype that extractZipEntry takes
 * as its target.
 */
package com.bytedance.pangle.dexload;

import android.content.Context;
import android.content.SharedPreferences;

import com.bytedance.pangle.Zeus;
import com.bytedance.pangle.loader.StorageDirs;
import com.bytedance.pangle.log.ZeusLogger;
import com.vg.nativecodec.NativeStringDecoder;

import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import protect.strings.builder.support.EncodedStringBuilder;
import protect.strings.decode.core.impl.StringDecoder;

public final class DexFileUtils {

    /**
     * Each call fetches the preferences again from the application context; the dex counts read by
     * getSavedCount live here.
     */
    public static SharedPreferences getPreferences() {
        return Zeus.getAppApplication().getSharedPreferences(NativeStringDecoder.decodeString(new byte[]{}, 27), Context.MODE_PRIVATE);
    }

    /**
     * Returns an empty string when the stored count is zero or absent, because the loop then never
     * runs.
     */
    public static String buildDexPaths(String key, int version) {
        String namePrefix = NativeStringDecoder.decodeString(new byte[]{}, 98);
        int dexCount = countDexFiles(key, version);
        StringBuilder dexPathBuilder = new StringBuilder();
        for (int i = 1; i <= dexCount; i++) {
            String fileName;
            // The first dex file takes the prefix plus a fixed suffix; later files take the
            // prefix, the index and another suffix. With a count of 3 the loop yields names for
            // indexes 1, 2 and 3, in that order.
            if (i == 1) {
                StringBuilder nameBuilder = EncodedStringBuilder.newBuilder(namePrefix);
                fileName = EncodedStringBuilder.appendDecoded(new byte[]{}, 29, nameBuilder);
            } else {
                StringBuilder nameBuilder = new StringBuilder().append(namePrefix).append(i);
                fileName = EncodedStringBuilder.finishDecoded(new byte[]{}, 220, nameBuilder);
            }
            File dexFile = new ChildFile(new File(StorageDirs.getPluginFilePath(key, version)), fileName);
            // Every path, the last included, gets a decoded separator appended; the trailing one
            // is trimmed after the loop.
            dexPathBuilder.append(dexFile.getAbsolutePath()).append(StringDecoder.decode(new byte[]{}, 61));
        }
        // Removes only the final character, the last one the loop appended; the length check keeps
        // delete from running on an empty builder.
        if (dexPathBuilder.length() != 0) {
            dexPathBuilder.delete(dexPathBuilder.length() - 1, dexPathBuilder.length());
        }
        return dexPathBuilder.toString();
    }

    private static int getSavedCount(String key) {
        // A missing key yields 0, so a plugin with no saved count resolves to no dex paths.
        return getPreferences().getInt(key, 0);
    }

    /**
     * The preference key combines the plugin key, a decoded fragment carrying the version and a
     * decoded suffix, so each key and version pair has its own count.
     */
    private static int countDexFiles(String key, int version) {
        StringBuilder keyBuilder = EncodedStringBuilder.newBuilder(key);
        StringBuilder countKeyBuilder = EncodedStringBuilder.newBuilder(
                EncodedStringBuilder.appendDecodedWithInt(new byte[]{}, 5, keyBuilder, version));
        return getSavedCount(EncodedStringBuilder.appendDecoded(new byte[]{}, 20, countKeyBuilder));
    }

    /**
     * Copies the entry into a temporary file next to the output file, marks it read-only and
     * renames it to the output file.
     */
    public static void extractZipEntry(ZipFile zipFile, ZipEntry entry, ChildFile outputFile,
            String extractedFileNamePostfix) throws IOException {
        // The stream is closed in the outer finally block, even when creating the temporary file
        // or its output stream throws.
        InputStream in = zipFile.getInputStream(entry);
        // Placing the temporary file in the output file's own directory keeps the later rename on
        // one file system.
        File tmp = File.createTempFile(
                NativeStringDecoder.decodeString(new byte[]{}, 71).concat(String.valueOf(extractedFileNamePostfix)),
                NativeStringDecoder.decodeString(new byte[]{}, 235), outputFile.getParentFile());
        try {
            BufferedOutputStream out = new BufferedOutputStream(new FileOutputStream(tmp));
            try {
                // A 1 MiB buffer; read returns -1 only at end of stream, and a short read writes
                // just the bytes actually read.
                byte[] buffer = new byte[1048576];
                int length;
                while ((length = in.read(buffer)) != -1) {
                    out.write(buffer, 0, length);
                }
            } finally {
                // Flushing and closing in finally also releases the file handle when a read or
                // write throws.
                out.flush();
                out.close();
            }
            if (!tmp.setReadOnly()) {
                throw new IOException(new StringBuilder(StringDecoder.decode(new byte[]{}, 20))
                        .append(tmp.getAbsolutePath()).append(StringDecoder.decode(new byte[]{}, 36))
                        .append(outputFile.getAbsolutePath()).append(StringDecoder.decode(new byte[]{}, 146)).toString());
            }
            // The output file appears only after the copy is complete and read-only, so a reader
            // never sees a partial file.
            if (!tmp.renameTo(outputFile)) {
                throw new IOException(new StringBuilder(StringDecoder.decode(new byte[]{}, 236))
                        .append(tmp.getAbsolutePath()).append(NativeStringDecoder.decodeString(new byte[]{}, 79))
                        .append(outputFile.getAbsolutePath()).append(StringDecoder.decode(new byte[]{}, 29)).toString());
            }
        } finally {
            closeQuietly(in);
            // After a successful rename the temporary path no longer exists and this delete does
            // nothing; after a failure it removes the partial copy.
            tmp.delete();
        }
    }

    /**
     * Any IOException from close is logged as a warning and not rethrown, so it cannot hide an
     * exception already being thrown.
     */
    private static void closeQuietly(Closeable closeable) {
        try {
            closeable.close();
        } catch (IOException e) {
            ZeusLogger.w(NativeStringDecoder.decodeString(new byte[]{}, 84), NativeStringDecoder.decodeString(new byte[]{}, 191), e);
        }
    }

    /**
     * Deletes all files in given folder.
     *
     * @param folder the folder whose files should be deleted.
     */
    public static void deleteFiles(File folder) {
        // listFiles returns null when the path is not a directory or cannot be read; both cases
        // and an empty folder end without logging.
        if (!folder.exists()) {
            return;
        }
        File[] files = folder.listFiles();
        if (files == null || files.length == 0) {
            return;
        }
        // Only the folder's direct children are touched; a non-empty subdirectory fails to delete
        // and is logged as a warning, and the loop goes on.
        for (File file : files) {
            ZeusLogger.i(NativeStringDecoder.decodeString(new byte[]{}, 126),
                    new StringBuilder(StringDecoder.decode(new byte[]{}, 156)).append(file.getPath()).append(StringDecoder.decode(new byte[]{}, 39))
                            .append(file.length()).toString());
            if (!file.delete()) {
                ZeusLogger.w(NativeStringDecoder.decodeString(new byte[]{}, 114),
                        new StringBuilder(StringDecoder.decode(new byte[]{}, 111)).append(file.getPath()).toString());
            }
        }
    }

    public static final class ChildFile extends File {
        public ChildFile(File parent, String child) {
            super(parent, child);
        }
    }
}
