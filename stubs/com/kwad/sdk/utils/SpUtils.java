// Stand-in for the Kuaishou ad SDK internal com.kwad.sdk.utils.SpUtils: the SDK's SharedPreferences store,
// with the interstitial counters' JSON it persists.
package com.kwad.sdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.kwad.sdk.service.ServiceProvider;

public final class SpUtils {
    private static final String SP_NAME = "ksadsdk_interstitial";
    private static final String KEY_DAILY = "interstitial_daily_count";
    private static final String KEY_SHOW = "interstitial_show_count";
    private static final String KEY_DUAL = "interstitial_dual_count";

    private SpUtils() {
    }

    private static SharedPreferences prefs(Context context) {
        if (context == null) {
            return null;
        }
        ServiceProvider.init(context);
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    private static String get(String key) {
        SharedPreferences sp = prefs(ServiceProvider.getContext());
        return sp == null ? null : sp.getString(key, null);
    }

    private static void save(Context context, String key, String value) {
        SharedPreferences sp = prefs(context);
        if (sp != null) {
            sp.edit().putString(key, value).apply();
        }
    }

    public static String getInterstitialDailyCountJson() {
        return get(KEY_DAILY);
    }

    public static void saveInterstitialDailyCountJson(Context context, String json) {
        save(context, KEY_DAILY, json);
    }

    public static String getInterstitialShowCountJson() {
        return get(KEY_SHOW);
    }

    public static void saveInterstitialShowCountJson(Context context, String json) {
        save(context, KEY_SHOW, json);
    }

    public static String getInterstitialDualCountJson() {
        return get(KEY_DUAL);
    }

    public static void saveInterstitialDualCountJson(Context context, String json) {
        save(context, KEY_DUAL, json);
    }
}
