/*
 * Exposes a single shared LibChecker whose isReady only forwards LibUtil.instance.isAvailable().
 */
package app.check;

import com.android.boot.LibUtil;

public final class LibChecker {
    public static final LibChecker INSTANCE = new LibChecker();

    private LibChecker() {
    }

    public final boolean isReady() {
        return LibUtil.instance.isAvailable();
    }
}
