// Stand-in for the Pangle SDK application context holder (com.bytedance.sdk.openadsdk.TTAppContextHolder).
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public final class TTAppContextHolder {
    private static Context sContext;

    public static synchronized void setContext(Context context) {
        if (context != null) {
            sContext = context.getApplicationContext();
        }
    }

    public static synchronized Context getContext() {
        return sContext;
    }
}
