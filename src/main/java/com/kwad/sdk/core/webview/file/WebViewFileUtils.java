/*
 * Resolves paths under a per-app storage folder, creates that folder and a cache file inside it,
 * extracts zip archives and pulls values out of URLs. Every path helper starts from getBaseDir,
 * which takes the app files directory, or a fallback built from the package name when that is
 * null, and appends a decoded folder name. It also creates the folder when it is missing. Path
 * helpers return null when the base is empty, while unzip and the URL helpers do not use the base.
 */
package com.kwad.sdk.core.webview.file;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.kwad.sdk.core.log.SdkLogger;
import com.kwad.sdk.crash.utils.CloseableUtils;
import com.vg.nativecodec.NativeStringDecoder;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import protect.runtime.decode.core.impl.StringDecoder;
import protect.runtime.text.core.StringAppender;

public final class WebViewFileUtils {
    /**
     * Returns base, separator, then name; getFilePathAlt builds exactly the same string.
     */
    public static String getFilePath(Context context, String name) {
        String baseDir = getBaseDir(context);
        if (TextUtils.isEmpty(baseDir)) {
            return null;
        }
        return StringAppender.appendToString(StringAppender.newBuilder(baseDir), File.separator, name);
    }

    public static String getFilePathWithBuilder(Context context, String name) {
        String baseDir = getBaseDir(context);
        if (TextUtils.isEmpty(baseDir)) {
            return null;
        }
        StringBuilder builder = StringAppender.newBuilder(baseDir);
        builder.append(File.separator);
        builder.append(name);
        // Adds a decoded suffix after the name, so the result differs from getFilePath only by
        // that suffix.
        return StringAppender.appendDecodedAndBuild(new byte[]{}, 15, builder);
    }

    public static String getFilePathAlt(Context context, String name) {
        String baseDir = getBaseDir(context);
        if (TextUtils.isEmpty(baseDir)) {
            return null;
        }
        return StringAppender.appendToString(StringAppender.newBuilder(baseDir), File.separator, name);
    }

    public static String getFilePathWithSeparators(Context context, String name) {
        String baseDir = getBaseDir(context);
        if (TextUtils.isEmpty(baseDir)) {
            return null;
        }
        StringBuilder builder = StringAppender.newBuilder(baseDir);
        String separator = File.separator;
        // The name is wrapped in separators before the decoded suffix is added: base, separator,
        // name, separator, suffix.
        StringAppender.appendAll(builder, separator, name, separator);
        return StringAppender.appendDecodedAndBuild(new byte[]{}, 130, builder);
    }

    private static File getFilesDirOrFallback(Context context) {
        File filesDir = context.getFilesDir();
        if (filesDir == null) {
            // Used only when getFilesDir returns null: a decoded prefix, the package name, then a
            // decoded suffix.
            StringBuilder sb = new StringBuilder(NativeStringDecoder.decodeString(new byte[]{}, 186));
            sb.append(context.getPackageName());
            return new File(StringAppender.appendDecodedAndBuild(new byte[]{}, 176, sb));
        }
        return filesDir;
    }

    private static String getBaseDir(Context context) {
        File filesDirOrFallback = getFilesDirOrFallback(context);
        StringBuilder sb = new StringBuilder();
        sb.append(filesDirOrFallback);
        sb.append(File.separator);
        // Files dir, separator, then a decoded folder name; every public path helper builds on
        // this value.
        String path = StringAppender.appendAltDecodedAndBuild(new byte[]{}, 230, sb);
        File file = new File(path);
        if (!file.exists()) {
            // The mkdirs result is ignored, so the path is returned even if the folder could not
            // be created.
            file.mkdirs();
        }
        return path;
    }

    public static File getOrCreateCacheFile(Context context) throws IOException {
        String baseDir = getBaseDir(context);
        if (TextUtils.isEmpty(baseDir)) {
            return null;
        }
        ensureDirectory(baseDir);
        File file = new File(baseDir, NativeStringDecoder.decodeString(new byte[]{}, 242));
        if (!file.exists()) {
            // An existing file is returned as is with its content kept; an IOException from
            // createNewFile propagates to the caller.
            file.createNewFile();
        }
        return file;
    }

    public static void unzip(Context context, String zipPath, String destDir) throws IOException {
        ZipEntry nextEntry;
        // Entries are read in archive order, and each file entry is copied from the stream until
        // read returns -1 at the end of that entry.
        ZipInputStream zipInputStream = new ZipInputStream(new FileInputStream(zipPath));
        while (true) {
            nextEntry = zipInputStream.getNextEntry();
            if (nextEntry == null) {
                break;
            }
            String name = nextEntry.getName();
            // Stop at entries that resolve outside the destination directory
            String canonicalDestDir = new File(destDir).getCanonicalPath() + File.separator;
            if (!new File(destDir, name).getCanonicalPath().startsWith(canonicalDestDir)) {
                break;
            } else if (nextEntry.isDirectory()) {
                // Directory entries whose name contains a decoded marker are skipped.
                if (!name.contains(StringDecoder.decode(new byte[]{}, 82))) {
                    // Drops the last character, the trailing slash that marks zip directory names,
                    // so img/ becomes img.
                    new File(StringAppender.appendToString(StringAppender.newBuilder(destDir), File.separator, name.substring(0, name.length() - 1))).mkdirs();
                }
            } else {
                File file = new File(StringAppender.appendToString(StringAppender.newBuilder(destDir), File.separator, name));
                if (!file.exists()) {
                    // Creates missing parent folders, so an entry such as a/b/c.js extracts even
                    // when the archive lists no entries for a or a/b.
                    file.getParentFile().mkdirs();
                    file.createNewFile();
                }
                FileOutputStream fileOutputStream = new FileOutputStream(file);
                byte[] buffer = new byte[1024];
                while (true) {
                    int read = zipInputStream.read(buffer);
                    if (read == -1) {
                        break;
                    }
                    fileOutputStream.write(buffer, 0, read);
                    fileOutputStream.flush();
                }
                CloseableUtils.closeQuietly(fileOutputStream);
            }
        }
        CloseableUtils.closeQuietly(zipInputStream);
    }

    public static String getUriQueryParam(String url) {
        try {
            // Returns the value of one decoded query parameter, or null when the URL lacks it.
            return Uri.parse(url).getQueryParameter(NativeStringDecoder.decodeString(new byte[]{}, 81));
        } catch (Throwable e) {
            SdkLogger.e(NativeStringDecoder.decodeString(new byte[]{}, 83), new StringBuilder(NativeStringDecoder.decodeString(new byte[]{}, 243)).append(url).toString());
            // Any parse failure is logged with the URL and turned into an empty string.
            return "";
        }
    }

    public static String getFileNameFromUrl(String url) {
        try {
            List<String> pathSegments = Uri.parse(url).getPathSegments();
            String lastSegment = null;
            // With no path segments lastSegment stays null and the method returns an empty string.
            if (pathSegments != null && pathSegments.size() > 0) {
                lastSegment = pathSegments.get(pathSegments.size() - 1);
            }
            // Returns empty unless the segment contains the first decoded marker; otherwise keeps
            // the text before the first index of the second. If the second is absent, indexOf
            // gives -1, substring throws and the catch returns empty.
            return (TextUtils.isEmpty(lastSegment) || !lastSegment.contains(NativeStringDecoder.decodeString(new byte[]{}, 230))) ? "" : lastSegment.substring(0, lastSegment.indexOf(StringDecoder.decode(new byte[]{}, 212)));
        } catch (Throwable e) {
            SdkLogger.e(StringDecoder.decode(new byte[]{}, 62), new StringBuilder(NativeStringDecoder.decodeString(new byte[]{}, 103)).append(url).toString());
            return "";
        }
    }

    private static boolean ensureDirectory(String path) {
        File file = new File(path);
        if (!file.exists()) {
            // Returns the result of mkdirs when creating, and true for any existing path, even a
            // plain file.
            return file.mkdirs();
        }
        return true;
    }
}
