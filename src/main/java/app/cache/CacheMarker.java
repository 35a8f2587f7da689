/*
 * Answers whether the app's debuggable flag is set, reading it afresh on each call.
 */
package app.cache;

import android.content.pm.ApplicationInfo;

import app.core2.AppHolder;

/**
 * Whether the running app is a debug build.
 */
public final class CacheMarker {
    public static final CacheMarker INSTANCE = new CacheMarker();

    private CacheMarker() {
    }

    public boolean refresh() {
        // Before the application is held, the answer is false.
        return AppHolder.application != null
                && (AppHolder.application.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
