// Stand-in for the tracker SDK's (SolarEngine) device-identity record, which the project does not
// hold (its callers also name it AdidRecord, BaseDeviceIdentity and the configuration cache): the
// ids the tracker collects at init and puts into every event.
package sdk.analytics.engine.core.model;

import analytics.event.payload.PreferenceStore;

public class DeviceIdentity {

    public String adid;
    public boolean adidCached;
    public String adidStatus;
    public String gaid;
    public String gaidLimitState;
    public String oaid;
    public String oaidStatus;
    public String oaidLimitState;
    public int oaidDuration;
    public String distinctId;
    public int distinctIdType = -1;
    public boolean installReferrerSaved;
    public boolean refreshRequested;
    public boolean isSaved;
    public boolean installRefresh;
    public String androidId;
    public String userAgent;
    public String manufacturer;
    public String osVersion;
    public String deviceModel;
    public String imei;
    public String imei2;

    /** The install UUID the tracker stores on its first run. */
    public String getUuid() {
        return PreferenceStore.getCachedString("UUID", "");
    }
}
