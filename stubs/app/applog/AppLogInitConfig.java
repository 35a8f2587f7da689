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

    // Switches the event engine reads: start on its own, resolve deferred links, its database name
    // (none keeps the events in memory).
    public boolean autoStart = true;

    public boolean realtime;

    public String storeName;

    public AppLogInitConfig(String appId, String channel) {
        this.appId = appId;
        this.channel = channel;
    }
}
