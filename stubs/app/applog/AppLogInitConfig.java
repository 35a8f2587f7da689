// Stand-in for the AppLog SDK's init configuration as the content SDK names it (app.applog.AppLogInitConfig,
// a relocated com.bytedance.applog.InitConfig): app id, channel and the switches the content SDK sets.
package app.applog;

import com.bytedance.applog.InitConfig;

public class AppLogInitConfig extends InitConfig {

    public final String appId;

    public final String channel;

    public Object sdkConfig;

    public boolean autoTrackEnabled;

    public boolean abTestEnabled;

    public AppLogInitConfig(String appId, String channel) {
        this.appId = appId;
        this.channel = channel;
    }
}
