/*
 * Loads a plugin APK in four stages: the base file check, unpacking into a directory beside the
 * APK, checking configured MD5 checksums against the unpacked files, and injecting that directory
 * into a class loader. If the unpack directory already holds files, they are reused and extraction
 * is skipped. Otherwise entries go through a scratch sibling directory that is removed afterwards.
 * A failed check deletes the unpacked files and the APK, and each stage turns its failure into its
 * own LoadError code.
 */
package com.kwad.library.solder.lib;

import android.content.Context;
import android.text.TextUtils;

import com.kwad.library.solder.lib.ext.DexInjector;
import com.kwad.library.solder.lib.ext.PluginError;
import com.kwad.library.solder.lib.io.ZipExtractor;
import com.kwad.sdk.utils.FileHelper;
import com.kwad.sdk.utils.Md5Helper;
import com.vg.nativecodec.NativeStringDecoder;

import java.io.File;
import java.io.IOException;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import shield.runtime.strings.core.impl.StringDecoder;
import shield.runtime.text.core.impl.StringAppender;

public class ExtractingPluginLoader extends FilePluginLoader {

    public ExtractingPluginLoader(String id) {
        super(id);
    }

    /**
     * Any non-empty tempDir counts as a finished extraction and its entries are returned without
     * re-extracting; verifyFiles is what later catches missing or altered files.
     */
    private Set<File> extractFiles(final Context context, final File apk, final File tempDir) throws IOException {

        new StringBuilder(StringDecoder.decodeString(new byte[]{}, 128)).append(tempDir);

        final Set<File> files = new HashSet<File>();

        // 如果已存在完整解压缩目录返回解压缩目录
        if (tempDir.exists()) {
            final String[] names = tempDir.list();
            if (names != null && names.length > 0) {
                for (int i = 0; i < names.length; i++) {
                    final String item = names[i];
                    files.add(new File(StringAppender.appendAndBuild(new StringBuilder()
                            .append(tempDir.getAbsolutePath()), File.separator, item)));
                }
                return files;
            }
        }
        // 先解压缩到父目录下的临时目录
        File tempDir2 = new File(tempDir.getParentFile(), pluginSettings.getTempExtractDirName());
        // The scratch directory shares tempDir's parent and is deleted once the loop ends;
        // extractEntry gets both directories, and an entry for which it returns null is left out
        // of the result.
        FileHelper.ensureDirectory(tempDir2);
        // 解压缩
        for (String entry : ZipExtractor.listEntries(apk, tempDir2)) {
            new StringBuilder(NativeStringDecoder.decodeString(new byte[]{}, 179)).append(entry);
            File f = ZipExtractor.extractEntry(tempDir2, entry, tempDir);
            if (f != null) {
                files.add(f);
            }
        }
        FileHelper.delete(tempDir2);
        return files;
    }

    /**
     * Each configured name with a non-empty expected MD5 must match a file of that name. No
     * config, an empty checksum map or a null set skips all checking. Example: checksums {"a.dex":
     * X} where the unpacked a.dex hashes to Y deletes every file and throws 4008; if no a.dex is
     * present at all, it throws 4001.
     */
    private void verifyFiles(Set<File> files) throws PluginError.LoadError {
        if (config == null || config.checksums.size() <= 0 || files == null) {
            return;
        }

        final Set<Map.Entry<String, String>> set = config.checksums.entrySet();
        for (Map.Entry<String, String> entry : set) {
            final String fileName = entry.getKey();
            final String expect = entry.getValue();

            if (TextUtils.isEmpty(expect)) {
                continue;
            }

            boolean found = false;
            for (File file : files) {
                final String got = Md5Helper.getFileMd5(file);

                // Only the first file with a matching name is compared, because the break below
                // ends the scan.
                if (file.getName().equals(fileName)) {
                    found = true;
                    if (!TextUtils.equals(got, expect)) {
                        deleteFiles(files);
                        StringBuilder builder = new StringBuilder();
                        builder.append(file.getName());
                        StringAppender.appendDecoded(new byte[]{}, 162, builder, got);
                        String message = StringAppender.buildMessageWith(new byte[]{}, 51, builder, expect);
                        throw new PluginError.LoadError(new Exception(message), 4008);
                    }
                    // Matched
                    break;
                }
            }
            // No files are deleted on this path; the caller still deletes the APK.
            if (!found) {
                StringBuilder builder = StringAppender.newBuilder(fileName);
                String inner = StringAppender.buildMessage(new byte[]{}, 106, builder);
                throw new PluginError.LoadError(new Exception(inner), 4001);
            }
        }
    }

    private static void deleteFiles(Set<File> files) {
        for (File file : files) {
            FileHelper.delete(file);
        }
    }

    /**
     * Returns the settings-named extraction directory under the APK's parent, creating it if
     * needed; load stores it in extractDir for the injection step.
     */
    private File createTempDir(File apk) throws IOException {
        File parentDir = apk.getParentFile();
        File sDecodeDir = new File(parentDir, pluginSettings.getExtractDirName());
        FileHelper.ensureDirectory(sDecodeDir);
        return sDecodeDir;
    }

    @Override
    public void load(Context context, String file) throws PluginError.LoadError {
        // The base check throws 4001 when the APK does not exist, before any directory is created.
        super.load(context, file);
        new StringBuilder(StringDecoder.decodeString(new byte[]{}, 228)).append(getId());
        final File apk = new File(file);
        final File tempDir;

        // 创建解压目录
        try {
            tempDir = extractDir = createTempDir(apk);
        } catch (IOException e) {
            throw new PluginError.LoadError(e, 4003);
        }

        final Set<File> files;

        // 解压文件
        try {
            files = extractFiles(context, apk, tempDir);
        } catch (IOException e) {
            throw new PluginError.LoadError(e, 4004);
        }

        // 验证文件
        try {
            verifyFiles(files);
        } catch (PluginError.LoadError e) {

            // Delete the apk when verification failed.
            FileHelper.delete(apk);
            throw e;
        }

        // A class loader from config takes precedence; otherwise this class's own loader receives
        // the directory.
        final ClassLoader parent = (config == null || config.classLoader == null) ? this.getClass().getClassLoader() : config.classLoader;
        final Runtime runtime = Runtime.getRuntime();

        // 把解压目录注入到类加载器
        synchronized (runtime) {
            try {
                DexInjector.inject(parent, extractDir);
            } catch (Throwable e) {
                throw new PluginError.LoadError(e, 4004);
            }
        }
    }
}
