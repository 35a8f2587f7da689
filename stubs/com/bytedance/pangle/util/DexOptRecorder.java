// Stand-in for the Pangle plugin framework dex optimisation record (com.bytedance.pangle.util.DexOptRecorder).
package com.bytedance.pangle.util;

import java.util.HashMap;
import java.util.Map;

public final class DexOptRecorder {
    private static final DexOptRecorder INSTANCE = new DexOptRecorder();
    private final Map<String, Boolean> records = new HashMap<>();

    public static DexOptRecorder getInstance() {
        return INSTANCE;
    }

    public synchronized void markDexOpt(String packageName, int version, boolean done) {
        records.put(packageName + "-" + version, done);
    }

    public synchronized boolean isDexOpt(String packageName, int version) {
        Boolean done = records.get(packageName + "-" + version);
        return done != null && done;
    }
}
