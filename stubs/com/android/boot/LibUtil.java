// Stand-in for the native library check of com.android.boot (a native bridge that is not part of
// this build): the library is never loaded here, so it answers that it is not available.
package com.android.boot;

public final class LibUtil {
    public static final LibUtil instance = new LibUtil();

    private LibUtil() {
    }

    public boolean isAvailable() {
        return false;
    }
}
