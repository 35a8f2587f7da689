package com.bytedance.pangle.dexload;

import com.bytedance.pangle.loader.StorageDirs;

// Runs dex2oat directly when no system service can optimise the plugin.
public final class DexOptStepFallback implements DexOptScheduler.DexOptStep {
    @Override
    public final boolean dexOpt(String key, int dexOpt) {
        String dexPath = StorageDirs.getDexPath(key, dexOpt);
        String outputDir = StorageDirs.getPluginSoPath(key, dexOpt);
        return DexUtils.runDexopt(dexPath, outputDir) && DexUtils.allOptimizedFilesExist(outputDir, dexPath);
    }
}
