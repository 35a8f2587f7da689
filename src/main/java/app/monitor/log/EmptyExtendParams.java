/*
 * Implements the monitor SDK's extend-params callback by returning null for both common params and
 * session id.
 */
package app.monitor.log;

import com.bytedance.framwork.core.apm.SDKMonitor;

import java.util.Map;

public class EmptyExtendParams implements SDKMonitor.IGetExtendParams {
    @Override
    public Map<String,String> getCommonParams() {
        return null;
    }

    @Override
    public String getSessionId() {
        return null;
    }
}
