// Stand-in for the tracker SDK's (SolarEngine) user profile, which the project does not hold: the
// channel and the account and visitor ids the app sets, sent with every event.
package sdk.analytics.engine.core.model;

import analytics.event.payload.PreferenceStore;

public class DeviceProfile {

    public String deviceId;
    public String channel;

    public String getAccountId() {
        return PreferenceStore.getCachedString("account_id", "");
    }

    public String getVisitorId() {
        return PreferenceStore.getCachedString("visitor_id", "");
    }
}
