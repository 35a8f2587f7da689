// Stand-in for the Pangle plugin framework version checks (com.bytedance.pangle.util.CompatUtils).
package com.bytedance.pangle.util;

import android.os.Build;

public final class CompatUtils {
    public static boolean isAtLeastLollipop() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    // Android Q and later load plugin code in compatible (no background dex2oat) mode.
    public static boolean isCompatMode() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    // Android O and later keep compiled code under an instruction-set folder.
    public static boolean useExtendedLayout() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }
}
