// Stand-in for the Umeng common SDK's configuration (com.umeng.commonsdk.UMConfigure): keeps the settings given.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;
    private static String appKey;
    private static String channel;
    private static boolean logEnabled;
    private static boolean processEvent;

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        UMConfigure.appKey = appKey;
        UMConfigure.channel = channel;
    }

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    public static void setProcessEvent(boolean enabled) {
        processEvent = enabled;
    }

    // The id Umeng's servers give a device; none is given here, so it is empty as before the first answer.
    public static String getUmengZID(Context context) {
        return "";
    }
}
