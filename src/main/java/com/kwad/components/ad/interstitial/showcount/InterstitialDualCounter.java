/*
 * Keeps two show counts, primary and secondary, in one stored JSON string that has a single shared
 * lastShowTime. Each record method parses the stored string, adds one to its own count on the same
 * day, and saves the result. When the day has changed, it sets its own count to 1 and the other to
 * 0, because one date stamp cannot describe counts from different days. The getters return the raw
 * stored values with no day test. After midnight they still report the earlier day's counts until
 * the next record call rewrites the JSON.
 */
package com.kwad.components.ad.interstitial.showcount;

import android.content.Context;
import android.text.TextUtils;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.log.KsLogger;
import com.kwad.sdk.core.response.model.JsonParseable;
import com.kwad.sdk.utils.SpUtils;
import com.vg.nativecodec.NativeStringDecoder;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

/**
 * 插屏双计数器
 * Primary 与 Secondary 共用同一日期，跨天记录时两者都重新开始
 */
@KsJson
public class InterstitialDualCounter extends JsonParseable {

    /**
     * Pattern used by isSameDay; times match only when their formatted strings are equal.
     */
    private static SimpleDateFormat dayFormat = new SimpleDateFormat(NativeStringDecoder.decodeString(new byte[]{}, 36));

    /**
     * Set only when storage is empty or when a record call finds a new day; same-day records keep
     * the first show's time.
     */
    public long lastShowTime = -1;
    public int primaryCount = 0;
    public int secondaryCount = 0;

    // ========== Primary 计数 ==========

    /**
     * 记录一次 Primary 展示
     */
    public static void recordPrimary(Context context) {
        String json = SpUtils.getInterstitialDualCountJson();
        InterstitialDualCounter counter = new InterstitialDualCounter();

        // First record of either kind; the other count is saved at its default 0.
        if (TextUtils.isEmpty(json)) {
            counter.primaryCount = 1;
            counter.lastShowTime = System.currentTimeMillis();
            SpUtils.saveInterstitialDualCountJson(context, counter.toJson().toString());
            return;
        }

        try {
            counter.parseJson(new JSONObject(json));
            // Example: the stored values from yesterday are primary 3 and secondary 1.
            // recordPrimary today saves primary 1, secondary 0, and lastShowTime set to now.
            if (isSameDay(counter.lastShowTime, System.currentTimeMillis())) {
                counter.primaryCount++;
            } else {
                counter.primaryCount = 1;
                // Clearing secondary is required because of the shared date; otherwise yesterday's
                // secondary count would be saved as if it were today's.
                counter.secondaryCount = 0;
                counter.lastShowTime = System.currentTimeMillis();
            }
            SpUtils.saveInterstitialDualCountJson(context, counter.toJson().toString());
        } catch (Exception e) {
            // On a parse or save failure nothing is written, so the stored JSON keeps its earlier
            // values.
            KsLogger.printStackTraceOnly(e);
        }
    }

    // ========== Secondary 计数 ==========

    /**
     * 记录一次 Secondary 展示
     */
    public static void recordSecondary(Context context) {
        String json = SpUtils.getInterstitialDualCountJson();
        InterstitialDualCounter counter = new InterstitialDualCounter();

        // Mirrors recordPrimary: on first use primary stays 0.
        if (TextUtils.isEmpty(json)) {
            counter.secondaryCount = 1;
            counter.lastShowTime = System.currentTimeMillis();
            SpUtils.saveInterstitialDualCountJson(context, counter.toJson().toString());
            return;
        }

        try {
            counter.parseJson(new JSONObject(json));
            if (isSameDay(counter.lastShowTime, System.currentTimeMillis())) {
                counter.secondaryCount++;
            } else {
                counter.secondaryCount = 1;
                // Mirrors the primary reset, so the two counts always share the day of
                // lastShowTime.
                counter.primaryCount = 0;
                counter.lastShowTime = System.currentTimeMillis();
            }
            SpUtils.saveInterstitialDualCountJson(context, counter.toJson().toString());
        } catch (Exception e) {
            KsLogger.printStackTraceOnly(e);
        }
    }

    private static boolean isSameDay(long time1, long time2) {
        // The -1 default and any non-positive time never count as the same day.
        if (time1 <= 0 || time2 <= 0) return false;
        try {
            String day1 = dayFormat.format(new Date(time1));
            String day2 = dayFormat.format(new Date(time2));
            return day1.equals(day2);
        } catch (Exception e) {
            KsLogger.printStackTraceOnly(e);
            return false;
        }
    }

    /**
     * 获取存储的 Primary 展示次数
     */
    public static int getPrimaryCount() {
        // Empty storage means neither kind has been recorded, so the result is 0.
        String json = SpUtils.getInterstitialDualCountJson();
        if (TextUtils.isEmpty(json)) return 0;

        InterstitialDualCounter counter = new InterstitialDualCounter();
        try {
            counter.parseJson(new JSONObject(json));
            // 不做 isSameDay 检查，只返回存储的值
            return counter.primaryCount;
        } catch (Exception e) {
            KsLogger.printStackTraceOnly(e);
        }
        return 0;
    }

    /**
     * 获取存储的 Secondary 展示次数
     */
    public static int getSecondaryCount() {
        // Like getPrimaryCount, this does no day test, so the value may come from an earlier day.
        String json = SpUtils.getInterstitialDualCountJson();
        if (TextUtils.isEmpty(json)) return 0;

        InterstitialDualCounter counter = new InterstitialDualCounter();
        try {
            counter.parseJson(new JSONObject(json));
            return counter.secondaryCount;
        } catch (Exception e) {
            KsLogger.printStackTraceOnly(e);
        }
        return 0;
    }
}
