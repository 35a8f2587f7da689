package app.bitmap.util;

import android.text.TextUtils;

import app.ad.loader.AdSdkChecker;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Channels whose feeds carry no ads between the cards. The SDK's list of such channels is not in
 * the sources, so it starts empty; a channel is marked with {@link #addSpecialValue}. The draw feed's
 * ad switches: whether ads are off (no ad SDK in the app) and whether a widget's code ids ask for
 * native ads (a native code id given and no express one).
 */
public final class FeatureFlags {

    public static final Set<String> specialValues = new CopyOnWriteArraySet<>();

    public static void addSpecialValue(String value) {
        if (!TextUtils.isEmpty(value)) {
            specialValues.add(value);
        }
    }

    public static boolean isSpecialValue(String value) {
        return !TextUtils.isEmpty(value) && specialValues.contains(value);
    }

    public static boolean isFlagEnabled() {
        return !AdSdkChecker.hasAdSdk();
    }

    public static boolean isPairValid(String adCodeId, String nativeAdCodeId) {
        return TextUtils.isEmpty(adCodeId) && !TextUtils.isEmpty(nativeAdCodeId);
    }
}
