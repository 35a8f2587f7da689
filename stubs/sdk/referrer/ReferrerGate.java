// Stand-in for the tracker SDK's (SolarEngine) checks before tracking, which the project does not
// hold: a custom event needs a name that is not one of the SDK's own ("_" names); a user who has
// not allowed tracking is logged.
package sdk.referrer;

import android.text.TextUtils;

import app.event.model.CustomItem;

public final class ReferrerGate {
    private ReferrerGate() {
    }

    public static void verifyChannel(boolean userAllowed) {
        if (!userAllowed) {
            app.log.AppLogger.verboseLegacy("SolarEngineSDK.ReferrerGate", "the user has not allowed tracking, the ids are not read");
        }
    }

    public static boolean isAllowed(CustomItem event) {
        if (event == null || TextUtils.isEmpty(event.eventName)) {
            app.log.AppLogger.verboseLegacy("SolarEngineSDK.ReferrerGate", "custom event has no name");
            return false;
        }
        if (event.eventName.startsWith("_")) {
            app.log.AppLogger.verboseLegacy("SolarEngineSDK.ReferrerGate", "custom event name is reserved: " + event.eventName);
            return false;
        }
        return true;
    }
}
