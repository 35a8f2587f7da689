/*
 * Runs dex optimization for plugins that have a pending entry in DexUtils' preferences, each entry
 * mapping a plugin key to an Integer version. scheduleDexOpt queues a single background run on
 * TaskExecutor after a configured delay, but only in the main process and only when background
 * dex2oat is enabled and at least one optimization route is supported. runPendingDexOpts picks a
 * DexOptStep per entry and clears the entry only when that step reports success.
 */
package com.bytedance.pangle.dexload;

import android.os.SystemClock;

import com.bytedance.pangle.GlobalParam;
import com.bytedance.pangle.Zeus;
import com.bytedance.pangle.loader.ProcessNameHelper;
import com.bytedance.pangle.loader.TaskExecutor;
import com.bytedance.pangle.log.ZeusLogger;
import com.bytedance.pangle.util.DexOptRecorder;
import com.bytedance.pangle.util.DexOptSupport;
import com.vg.nativecodec.NativeStringDecoder;

import java.util.Map;

import protect.strings.decode.core.impl.StringDecoder;

public final class DexOptScheduler {
    public static void scheduleDexOpt() {
        // Returns early when background dex2oat is switched off or none of the three support
        // checks passes.
        if (GlobalParam.getInstance().isCloseBgDex2oat()
                || (!DexOptSupport.isDexInstallerSupported() && !DexOptSupport.isPackageServiceDexOptSupported()
                && !DexOptSupport.isDexLoadCheckerSupported())) {
            return;
        }
        if (!ProcessNameHelper.isMainProcess(Zeus.getAppApplication())) {
            return;
        }
        TaskExecutor.execute(new Runnable() {
            @Override
            public final void run() {
                // The delay blocks only the executor thread, not the caller.
                SystemClock.sleep(GlobalParam.getInstance().getDexOptDelayTime());
                runPendingDexOpts();
            }
        });
    }

    /**
     * Implementations return true once the plugin version is optimized; that result decides
     * whether the pending entry is cleared.
     */
    public interface DexOptStep {
        boolean dexOpt(String key, int dexOpt);
    }

    /**
     * Synchronized, so a direct call and the scheduled run execute one at a time.
     */
    public static synchronized void runPendingDexOpts() {
        final Map<String, ?> allPendingDexOpts = DexUtils.getPrefs(Zeus.getAppApplication()).getAll();
        if (allPendingDexOpts.size() > 0) {
            boolean result;
            for (Map.Entry<String, ?> entry : allPendingDexOpts.entrySet()) {
                ZeusLogger.i(NativeStringDecoder.decodeString(new byte[]{}, 154),
                        new StringBuilder(StringDecoder.decode(new byte[]{}, 124)).append(entry.getKey()).toString());
                DexOptStep dexOptStep;
                // The route is chosen in fixed priority for every entry: package service first,
                // then the installer, then the load checker, then the fallback step.
                if (DexOptSupport.isPackageServiceDexOptSupported()) {
                    dexOptStep = new PackageDexOptimizer();
                } else if (DexOptSupport.isDexInstallerSupported()) {
                    dexOptStep = new DexInstaller();
                } else if (DexOptSupport.isDexLoadCheckerSupported()) {
                    dexOptStep = new DexLoadChecker();
                } else {
                    dexOptStep = new DexOptStepFallback();
                }
                // Each stored value must be an Integer; another type makes this cast throw and
                // ends the run.
                result = dexOptStep.dexOpt(entry.getKey(), (Integer) entry.getValue());

                if (result) {
                    // Success removes the pending entry and records the version as optimized; on
                    // failure the entry stays for the next run.
                    DexUtils.getPrefs(Zeus.getAppApplication()).edit().remove(entry.getKey()).apply();
                    ZeusLogger.i(StringDecoder.decode(new byte[]{}, 24),
                            new StringBuilder(StringDecoder.decode(new byte[]{}, 132)).append(entry.getKey()).toString());
                    DexOptRecorder.getInstance().markDexOpt(entry.getKey(), (Integer) entry.getValue(), true);
                    ZeusLogger.i(NativeStringDecoder.decodeString(new byte[]{}, 241),
                            new StringBuilder(StringDecoder.decode(new byte[]{}, 47)).append(entry.getKey()).toString());
                } else {
                    ZeusLogger.i(NativeStringDecoder.decodeString(new byte[]{}, 11),
                            new StringBuilder(StringDecoder.decode(new byte[]{}, 107)).append(entry.getKey()).toString());
                }
            }
        }
    }
}
