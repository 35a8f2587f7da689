// Stand-in for the APM monitor SDK's entry com.bytedance.framwork.core.apm.SDKMonitorUtils: it keeps the
// config and report addresses and the monitor's params per app id; nothing is sent.
package com.bytedance.framwork.core.apm;

import android.content.Context;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class SDKMonitorUtils {

    public static final Map<String, List<String>> configUrls = new HashMap<>();
    public static final Map<String, List<String>> reportUrls = new HashMap<>();
    public static final Map<String, JSONObject> monitors = new HashMap<>();

    private SDKMonitorUtils() {
    }

    public static void setConfigUrl(String appId, List<String> urls) {
        configUrls.put(appId, urls);
    }

    public static void setDefaultReportUrl(String appId, List<String> urls) {
        reportUrls.put(appId, urls);
    }

    public static void initMonitor(Context context, String appId, JSONObject params, boolean debug,
                                   SDKMonitor.IGetExtendParams extendParams) {
        monitors.put(appId, params);
    }
}
