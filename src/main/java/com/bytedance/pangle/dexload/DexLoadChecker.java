/*
 * Implements a DexOptScheduler step that checks whether each dex file of a plugin version can be
 * loaded by the runtime, with its optimized output in the plugin's native directory.
 * DexFileUtils.buildDexPaths returns the paths as one string, which is split on a separator. Each
 * path goes to DexFile.loadDex with an output name from DexUtils.normalizeFileName. The first
 * failure ends the loop, and the elapsed time and outcome are logged.
 */
package com.bytedance.pangle.dexload;

import androidx.annotation.NonNull;

import com.bytedance.pangle.log.ZeusLogger;
import com.bytedance.pangle.loader.StorageDirs;
import com.vg.nativecodec.NativeStringDecoder;

import dalvik.system.DexFile;

import java.io.File;
import java.io.IOException;

import runtime.support.common.util.CommonUtils;
import runtime.support.text.codec.impl.StringDecoder;

public final class DexLoadChecker implements DexOptScheduler.DexOptStep {

    @Override
    public final boolean dexOpt(String plugin, int version) {
        final String dexPaths = DexFileUtils.buildDexPaths(plugin, version);
        final String nativePath = StorageDirs.getNativePath(plugin, version);
        final String[] dexArray = dexPaths.split(NativeStringDecoder.decode(new byte[]{-48}, 45));
        ZeusLogger.i(NativeStringDecoder.decode(new byte[]{}, 210), StringDecoder.decode(new byte[]{}, 31) + dexPaths);
        final long startTime = System.currentTimeMillis();
        // Starts false, so the step fails if the split yields no paths to check.
        boolean success = false;
        for (final String dexPath : dexArray) {
            final String filePath = CommonUtils.startBuilder(nativePath)
                    .append(File.separator).append(DexUtils.normalizeFileName(dexPath)).toString();
            if (canLoadDex(dexPath, filePath)) {
                success = true;
                ZeusLogger.i(NativeStringDecoder.decode(new byte[]{}, 98), StringDecoder.decode(new byte[]{}, 179));
            } else {
                // The first path that fails stops the loop, so success stays true only if every
                // path loaded.
                success = false;
                break;
            }
        }
        final long diff = System.currentTimeMillis() - startTime;
        ZeusLogger.d(NativeStringDecoder.decode(new byte[]{}, 24), NativeStringDecoder.decode(new byte[]{}, 58) + diff + NativeStringDecoder.decode(new byte[]{}, 49) + success);
        return success;
    }

    private static boolean canLoadDex(@NonNull String dexPath, @NonNull String outputName) {
        try {
            // The returned DexFile is discarded; only whether loading threw IOException matters,
            // and other exceptions propagate out of dexOpt.
            DexFile.loadDex(dexPath, outputName, 0);
            return true;
        } catch (IOException ignored) {
        }
        return false;
    }
}
