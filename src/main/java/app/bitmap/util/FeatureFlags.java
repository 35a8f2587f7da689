package app.bitmap.util;

import android.text.TextUtils;

import app.ad.loader.AdSdkChecker;

/**
 * The draw feed's ad switches: whether ads are off (no ad SDK in the app) and whether a widget's code
 * ids ask for native ads (a native code id given and no express one).
 */
public class FeatureFlags {

    public static boolean isFlagEnabled() {
        return !AdSdkChecker.hasAdSdk();
    }

    public static boolean isPairValid(String adCodeId, String nativeAdCodeId) {
        return TextUtils.isEmpty(adCodeId) && !TextUtils.isEmpty(nativeAdCodeId);
    }
}
