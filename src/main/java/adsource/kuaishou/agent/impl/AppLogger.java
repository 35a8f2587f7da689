package adsource.kuaishou.agent.impl;

import android.app.Application;
import android.text.TextUtils;

import app.asset.loader.LogHelper;
import com.kuaishou.adapter.KuaishouAdapter;

/**
 * Kuaishou SDK start: keeps the application and the app id; loads are made only once an app id is known.
 */
public class AppLogger {
    public static boolean enabled = false;
    public static String appId;
    public static Application application;

    public static void init(Application app, String appKey) {
        if (TextUtils.isEmpty(appKey)) {
            LogHelper.logDebug(KuaishouAdapter.TAG, "KSAgent     appId is empty");
            return;
        }
        application = app;
        appId = appKey;
        enabled = true;
    }
}
