/*
 * Static helpers that forward analytics events to the shared AnalyticsManager, with the
 * application from AdManager as context. Each method catches every Throwable and only prints its
 * stack trace, so a reporting failure never reaches the caller. One event name, picked by
 * comparing against a decoded string, is sent with four remote-config values attached; other names
 * are sent without attributes.
 */
package com.zalrolor.analytics;

import android.text.TextUtils;

import com.zenvavex.RemoteConfig;
import com.vg.nativecodec.NativeStringDecoder;

import java.util.HashMap;
import java.util.Map;

import ad.common.util.text.decode.StringDecoder;
import analytics.dispatch.AnalyticsManager;
import ad.sdk.core.AdManager;

public final class EventReporter {

    private static boolean trackingEnabled;

    /**
     * Private so the class is used only through its static methods.
     */
    private EventReporter() {
    }


    public static void readTrackingFlag() {
        boolean enabled = trackingEnabled;
    }

    public static void reportEventWithDeviceInfo(String event) {

        try {
            // TextUtils.equals accepts null on either side without throwing, so a null event
            // simply takes the plain branch.
            if (TextUtils.equals(event, StringDecoder.decodeString(new byte[]{}, 4))) {
                //特定事件附带四项配置值一起上报
                HashMap<String, String> attr = new HashMap<>();

                // Each key is a decoded name and each value is the RemoteConfig string for another
                // decoded key; a repeated key would overwrite the earlier entry.
                attr.put(StringDecoder.decodeString(new byte[]{}, 48)
                        , RemoteConfig.getString(NativeStringDecoder.decodeString(new byte[]{}, 77)));

                attr.put(NativeStringDecoder.decodeString(new byte[]{}, 231)
                        , RemoteConfig.getString(NativeStringDecoder.decodeString(new byte[]{}, 131)));

                attr.put(NativeStringDecoder.decodeString(new byte[]{}, 90)
                        , RemoteConfig.getString(StringDecoder.decodeString(new byte[]{}, 46)));

                attr.put(NativeStringDecoder.decodeString(new byte[]{}, 145)
                        , RemoteConfig.getString(StringDecoder.decodeString(new byte[]{}, 247)));


                AnalyticsManager.getInstance().event(AdManager.sharedInstance().getApplication(), event, attr);

            } else {
                AnalyticsManager.getInstance().event(AdManager.sharedInstance().getApplication(), event);
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }


    public static void reportEventWithParams(String event, HashMap<String, String> params) {

        try {
            // The params map is forwarded as given, including null, with no copying or checks.
            AnalyticsManager.getInstance().event(AdManager.sharedInstance().getApplication(), event, params);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }


    public static void reportEventWithMap(String event, Map<String, Object> params) {
        //值统一转成字符串后上报
        try {
            // A fresh map is built, so null params gives an empty map rather than null.
            HashMap<String, String> map = new HashMap<>();
            String k;
            if (params != null) {
                for (String key : params.keySet()) {
                    k = key;
                    // String concatenation turns each value into text, e.g. Integer 5 becomes "5"
                    // and a null value becomes "null".
                    map.put(key, "" + params.get(k));
                }
            }
            AnalyticsManager.getInstance().event(AdManager.sharedInstance().getApplication(), event, map);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }
}
