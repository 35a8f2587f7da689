// Stand-in for com.bridge.core.NativeBridge, the native side that hears the ad dialog's events (no
// native library for it here): each event is only logged.
package com.bridge.core;

import android.util.Log;

public final class NativeBridge {
    private static final String TAG = "NativeBridge";

    private NativeBridge() {
    }

    public static void dispatchEvent(String eventType) {
        Log.d(TAG, "event " + eventType);
    }

    public static void dispatchAltEvent(String eventType) {
        Log.d(TAG, "alt event " + eventType);
    }
}
