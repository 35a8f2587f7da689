/*
 * Implements SDKMonitor's extend-params callback without supplying any data: both the session id
 * and the common parameter map are returned as null.
 */
package app.bitmap.util;

import com.bytedance.framwork.core.apm.SDKMonitor;

import java.util.Map;

public final class ExtendParamsProvider implements SDKMonitor.IGetExtendParams {
    @Override // com.bytedance.framwork.core.apm.SDKMonitor.IGetExtendParams
    public String getSessionId() {
        return null;
    }

    @Override // com.bytedance.framwork.core.apm.SDKMonitor.IGetExtendParams
    public Map<String, String> getCommonParams() {
        return null;
    }
}
