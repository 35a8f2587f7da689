// Stand-in for the Pangle plugin framework dex optimisation capability checks (com.bytedance.pangle.util.DexOptSupport).
package com.bytedance.pangle.util;

import android.os.Build;

public final class DexOptSupport {
    public static boolean isPackageServiceDexOptSupported() {
        return Build.VERSION.SDK_INT == Build.VERSION_CODES.Q || Build.VERSION.SDK_INT == Build.VERSION_CODES.R;
    }

    public static boolean isDexInstallerSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q;
    }

    public static boolean isDexLoadCheckerSupported() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.O;
    }
}
