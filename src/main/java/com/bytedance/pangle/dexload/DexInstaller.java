/*
 * Implements a DexOptScheduler step that compiles a plugin's dex file with an external command and
 * moves the output into the plugin's native directory. dexOpt gets the dex and native paths from
 * StorageDirs, has DexUtils build partial-mode arguments, and runs them through CommandRunner. It
 * then renames the temporary output, and a companion file, to the names DexUtils.normalizeFileName
 * gives. The final result depends on DexUtils.allFilesValid accepting the renamed output.
 */
package com.bytedance.pangle.dexload;

import android.os.Build;

import androidx.annotation.NonNull;

import com.bytedance.pangle.log.ZeusLogger;
import com.bytedance.pangle.loader.StorageDirs;
import com.vg.nativecodec.NativeStringDecoder;

import java.io.File;

import runtime.support.common.util.CommonUtils;
import runtime.support.text.codec.impl.StringDecoder;

public final class DexInstaller implements DexOptScheduler.DexOptStep {

    @Override
    public final boolean dexOpt(String str, int i) {
        final String dexPath = StorageDirs.getDexPath(str, i);
        ZeusLogger.d(StringDecoder.decode(new byte[]{}, 29), NativeStringDecoder.decode(new byte[]{}, 24) + dexPath);
        final String nativeDir = StorageDirs.getNativePath(str, i);
        // The command writes to this temporary path: the native directory, a fixed prefix, and the
        // name from DexUtils.getOptimizedName.
        final String tempPath = CommonUtils.startBuilder(nativeDir).append(File.separator)
                .append(NativeStringDecoder.decode(new byte[]{}, 199)).append(DexUtils.getOptimizedName(dexPath))
                .toString();
        // Built with the same naming rule that DexLoadChecker and allOptimizedFilesExist use, so
        // later steps find the file here.
        final String targetPath = CommonUtils.startBuilderWith(nativeDir, File.separator).append(DexUtils.normalizeFileName(dexPath)).toString();
        boolean success = runDexopt(dexPath, tempPath);
        if (success) {
            final File file = new File(tempPath);
            if (file.exists()) {
                // The renameTo result is ignored; a failed rename shows up only when allFilesValid
                // finds no valid file at targetPath.
                file.renameTo(new File(targetPath));
            }
            String suffix;
            // The suffix depends on whether the API level is 26 or higher, the same split that
            // getOptimizedName and normalizeFileName make.
            if (Build.VERSION.SDK_INT >= 26) {
                suffix = NativeStringDecoder.decode(new byte[]{}, 104);
            } else {
                suffix = StringDecoder.decode(new byte[]{}, 69);
            }
            final String companionPath = tempPath.replace(suffix, StringDecoder.decode(new byte[]{}, 1));
            final File companionFile = new File(companionPath);
            if (companionFile.exists()) {
                companionFile.renameTo(new File(targetPath.replace(suffix, NativeStringDecoder.decode(new byte[]{}, 191))));
            }
            // Replaces the command's result, so a zero exit code still counts as failure if the
            // renamed output is missing or DexFileChecker rejects it.
            success = DexUtils.allFilesValid(targetPath);
            ZeusLogger.i(NativeStringDecoder.decode(new byte[]{}, 84), NativeStringDecoder.decode(new byte[]{}, 216) + success);
        }
        return success;
    }

    private static boolean runDexopt(@NonNull String dexPath, @NonNull String outputName) {
        try {
            // Any exception thrown while building the arguments or running the command is
            // swallowed and counts as failure.
            final String[] args = DexUtils.buildDexoptArgs(dexPath, outputName, DexUtils.MODE_PARTIAL);
            return CommandRunner.runCommand(args);
        } catch (Exception ignored) {
        }
        return false;
    }
}
