/*
 * Counts interstitial shows per day, keeping lastShowTime and showCount as JSON in SpUtils
 * storage. recordShow parses the stored JSON, compares its lastShowTime with now through
 * isSameDay, then saves either an incremented count or a fresh count of 1. getShowCount uses the
 * same test on read and reports 0 for a count from another day.
 */
package com.kwad.components.ad.interstitial.showcount;

import android.content.Context;
import android.text.TextUtils;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.log.KsLogger;
import com.kwad.sdk.core.response.model.JsonParseable;
import com.kwad.sdk.utils.SpUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

import strings.codec.runtime.decoder.StringDecoder;

import org.json.JSONObject;

/**
 * 插屏展示次数计数器，按天计数
 */
@KsJson
public class InterstitialShowCounter extends JsonParseable {

    /**
     * Pattern for isSameDay; two times are one day only when their formatted strings are equal.
     */
    private static SimpleDateFormat dayFormat = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, 169));

    /**
     * The default of -1 fails the positive-time check in isSameDay.
     */
    public long lastShowTime = -1;
    public int showCount = 0;

    public static void recordShow(Context context) {
        String json = SpUtils.getInterstitialShowCountJson();
        InterstitialShowCounter counter = new InterstitialShowCounter();

        // No stored JSON means this is the first show, so save count 1 stamped now.
        if (TextUtils.isEmpty(json)) {
            counter.showCount = 1;
            counter.lastShowTime = System.currentTimeMillis();
            SpUtils.saveInterstitialShowCountJson(context, counter.toJson().toString());
            return;
        }

        try {
            counter.parseJson(new JSONObject(json));
            // Same day: only the count grows, and lastShowTime stays at the day's first show. A
            // third show that day saves count 3.
            if (isSameDay(counter.lastShowTime, System.currentTimeMillis())) {
                counter.showCount++;
            } else {
                // New day: restart at 1 and move lastShowTime to now, so later calls today match
                // it.
                counter.showCount = 1;
                counter.lastShowTime = System.currentTimeMillis();
            }
            SpUtils.saveInterstitialShowCountJson(context, counter.toJson().toString());
        } catch (Exception e) {
            KsLogger.printStackTraceOnly(e);
        }
    }

    private static boolean isSameDay(long time1, long time2) {
        // Rejecting non-positive times keeps the unsaved default from matching today.
        if (time1 <= 0 || time2 <= 0) {
            return false;
        }
        try {
            String day1 = dayFormat.format(new Date(time1));
            String day2 = dayFormat.format(new Date(time2));
            return day1.equals(day2);
        } catch (Exception e) {
            KsLogger.printStackTraceOnly(e);
            return false;
        }
    }

    public static int getShowCount() {
        String json = SpUtils.getInterstitialShowCountJson();
        // Empty storage means nothing has been recorded, so the result is 0.
        if (TextUtils.isEmpty(json)) return 0;

        InterstitialShowCounter counter = new InterstitialShowCounter();
        try {
            counter.parseJson(new JSONObject(json));
            // The stale value stays in storage until recordShow next overwrites it.
            if (!isSameDay(counter.lastShowTime, System.currentTimeMillis())) {
                return 0; // Stored count is not from today
            }
            return counter.showCount;
        } catch (Exception e) {
            KsLogger.printStackTraceOnly(e);
        }
        return 0;
    }
}
