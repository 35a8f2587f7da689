// Stand-in for the tracker SDK's (SolarEngine) install-referrer helper, which the project does not
// hold: records how long a referrer lookup took when it brought nothing, and closes the client.
package sdk.referrer;

import analytics.event.payload.EventRecordLogger;
import app.shaded.referrer.client.ReferrerClient;

public class InstallReferrerHelper {

    public static void reportDuration(long startTime) {
        EventRecordLogger.recordEventLog(20016, "duration:" + (System.currentTimeMillis() - startTime),
                null, "SolarEngineSDK.GetInstallReferrerClient", "onInstallReferrerSetupFinished()", 0);
    }

    public static void endConnection(ReferrerClient client) {
        if (client != null) {
            client.endConnection();
        }
    }
}
