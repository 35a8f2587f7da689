// Stand-in for com.bridge.AdNativeBridge, a native bridge whose library is not in this checkout:
// it takes the start and end marks of a page and writes each to the log; the app's package info,
// which the library reads natively, is not known without it (empty).
package com.bridge;

import android.util.Log;

public final class AdNativeBridge {
    private static final String TAG = "AdNativeBridge";

    private AdNativeBridge() {
    }

    public static void markStart(String name) {
        Log.i(TAG, "start " + name);
    }

    public static void markEnd(String name) {
        Log.i(TAG, "end " + name);
    }

    public static String oohX() {
        return "";
    }
}
