// Stand-in for the tracker SDK's (SolarEngine) remote settings, which the project does not hold:
// the fields SettingsParser fills from the settings answer. Zero means "not set"; the readers fall
// back to their own defaults then, but the session gap's readers only do so without a config object,
// so the gap starts at their 30 s.
package sdk.analytics.engine.core.model;

public class SdkConfig {
    public String receiverDomain;
    public String receiverSDKLogDomain;
    public long settingInterval;
    public int receiverTimeout;
    public int settingTimeout;
    public int receiverRetryTimes;
    public int oaidTimeout;
    public long settingPolingMinRange;
    public long settingPolingMaxRange;
    public int attRetryLimit;
    public int attTimeout;
    public int attValidity;
    public int eventPollingInterval;
    public boolean disableReportEvent;
    public int oaidRetryTimes;
    public int allowLogEventStorage;
    public int flushBulkSize;
    public int sessionIntervalTime = 30;
    public int disableRecordLog;
    public int isEnable2GReporting;
    /** Record-log switch: 0 leaves the SDK's own record log off. */
    public int sdkRecordSwitch;
    /** Record-log cache mode: 1 keeps unsent record logs in the store. */
    public int cacheMode;
}
