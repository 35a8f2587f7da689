// Stand-in for the APM monitor SDK's (com.bytedance.framwork.core.apm.SDKMonitor) extend-params callback type
// and its common-log entry, which writes the log to logcat (no monitor server here).
package com.bytedance.framwork.core.apm;

import android.util.Log;

import org.json.JSONObject;

import java.util.Map;

public final class SDKMonitor {

    private SDKMonitor() {
    }

    public void monitorCommonLogInternal(String logType, JSONObject params, long duration) {
        Log.i("SDKMonitor", logType + " " + params + " " + duration);
    }

    public interface IGetExtendParams {
        String getSessionId();

        Map<String, String> getCommonParams();
    }
}
