// Stand-in for the APM monitor SDK's (com.bytedance.framwork.core.apm.SDKMonitor) extend-params callback type.
package com.bytedance.framwork.core.apm;

import java.util.Map;

public final class SDKMonitor {

    private SDKMonitor() {
    }

    public interface IGetExtendParams {
        String getSessionId();

        Map<String, String> getCommonParams();
    }
}
