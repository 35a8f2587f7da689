// Stand-in for the Pangrowth luck SDK entry com.bytedance.pangrowthsdk.luckycat.api.RedPackageSDK:
// keeps which red-packet sources are running and builds a plain pendant view. There is no task
// server here, so no task is ever reported done.
package com.bytedance.pangrowthsdk.luckycat.api;

import android.content.Context;

import com.bytedance.pangrowthsdk.luckycat.api.pendant.IRedPackagePendantView;
import com.bytedance.pangrowthsdk.luckycat.api.pendant.RedPackagePendantView;

import java.util.LinkedHashSet;
import java.util.Set;

public final class RedPackageSDK {
    private static final Set<String> RUNNING = new LinkedHashSet<>();
    private static boolean taskDone;

    private RedPackageSDK() {
    }

    public static IRedPackagePendantView createPendantView(Context context, String type) {
        return new RedPackagePendantView(context, type);
    }

    public static synchronized void start(String sourceId) {
        RUNNING.add(sourceId);
    }

    public static synchronized void stop(String sourceId) {
        RUNNING.remove(sourceId);
    }

    public static synchronized boolean isRunning(String sourceId) {
        return RUNNING.contains(sourceId);
    }

    public static synchronized boolean isTaskDone() {
        return taskDone;
    }
}
