// Stand-in for com.nativebridge.AdNativeBridge, a native library that is not in this checkout: it would tell whether
// an analytics event is one of its predefined ones; without it no event is.
package com.nativebridge;

public final class AdNativeBridge {
    private AdNativeBridge() {
    }

    public static boolean check(String event) {
        return false;
    }
}
