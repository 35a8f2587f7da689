// Stand-in for the tracker SDK's (SolarEngine) user profile, which the project does not hold: the
// channel and the account and visitor ids the app sets, sent with every event ("" until set).
package sdk.analytics.engine.core.model;

public class DeviceProfile {

    public String channel;
    public String accountId = "";
    public String visitorId = "";

    public String getAccountId() {
        return accountId;
    }

    public String getVisitorId() {
        return visitorId;
    }
}
