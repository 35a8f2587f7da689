/*
 * Counts interstitial shows per day and keeps the count in one JSON string in SpUtils storage.
 * recordShow reads that string, parses it into a fresh counter and either adds one or starts again
 * at 1. It then writes the result back. getShowCount reads the same string and reports 0 unless
 * the stored lastShowTime falls on the same day as now. isSameDay is the only day test both
 * methods use.
 */
package com.kwad.components.ad.interstitial.dailycount;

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
 * 插屏每日展示计数器
 * 按天计数，跨天后计数重新开始
 */
@KsJson
public class InterstitialDailyCounter extends JsonParseable {

    /**
     * Shared by every isSameDay call; two times count as one day only when this pattern formats
     * them to equal strings.
     */
    private static SimpleDateFormat dayFormat = new SimpleDateFormat(NativeStringDecoder.decodeString(new byte[]{}, 250));

    /**
     * The -1 default is never matched by isSameDay, so a counter that has not been saved yet never
     * reads as today.
     */
    public long lastShowTime = -1;
    public int showCount = 0;

    /**
     * 记录一次展示
     * @param context 上下文
     */
    public static void recordShow(Context context) {
        String json = SpUtils.getInterstitialDailyCountJson();
        InterstitialDailyCounter counter = new InterstitialDailyCounter();

        // Nothing is stored yet, so this is the first show: save count 1 stamped now without
        // parsing anything.
        if (TextUtils.isEmpty(json)) {
            counter.showCount = 1;
            counter.lastShowTime = System.currentTimeMillis();
            SpUtils.saveInterstitialDailyCountJson(context, counter.toJson().toString());
            return;
        }

        try {
            counter.parseJson(new JSONObject(json));
            // On the same day, lastShowTime is left alone and keeps the time of the day's first
            // show. For example, shows at 09:00 and 15:00 leave count 2 with lastShowTime at
            // 09:00.
            if (isSameDay(counter.lastShowTime, System.currentTimeMillis())) {
                counter.showCount++;
            } else {
                // New day, reset
                counter.showCount = 1;
                counter.lastShowTime = System.currentTimeMillis();
            }
            SpUtils.saveInterstitialDailyCountJson(context, counter.toJson().toString());
        } catch (Exception e) {
            KsLogger.printStackTrace(e);
        }
    }

    private static boolean isSameDay(long time1, long time2) {
        // Zero or negative times, including the -1 default, make the answer false before any
        // formatting.
        if (time1 <= 0 || time2 <= 0) return false;
        try {
            String day1 = dayFormat.format(new Date(time1));
            String day2 = dayFormat.format(new Date(time2));
            return day1.equals(day2);
        } catch (Exception e) {
            KsLogger.printStackTrace(e);
            return false;
        }
    }

    /**
     * 获取今日已展示次数
     * @return 次数
     */
    public static int getShowCount() {
        String json = SpUtils.getInterstitialDailyCountJson();
        if (TextUtils.isEmpty(json)) return 0;

        InterstitialDailyCounter counter = new InterstitialDailyCounter();
        try {
            counter.parseJson(new JSONObject(json));
            // A count from another day reads as 0, but storage is not rewritten; only the next
            // recordShow resets it.
            if (!isSameDay(counter.lastShowTime, System.currentTimeMillis())) {
                return 0;
            }
            return counter.showCount;
        } catch (Exception e) {
            KsLogger.printStackTrace(e);
        }
        return 0;
    }
}
