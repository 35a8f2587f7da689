// Stand-in for the Pangle SDK's internal logger (com.bytedance.sdk.openadsdk.api.ub): writes to android.util.Log.
package com.bytedance.sdk.openadsdk.api;

import android.util.Log;

public final class ub {
    public static void lq(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void yw(String tag, String msg, Throwable t) {
        Log.e(tag, msg, t);
    }
}
