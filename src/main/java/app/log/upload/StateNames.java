/*
 * Maps the five PackageManager component states to short lowercase words for log lines.
 */
package app.log.upload;

import android.content.pm.PackageManager;

// Names a component's enabled state (PackageManager.COMPONENT_ENABLED_STATE_*) for the engine's log.
public final class StateNames {

    private StateNames() {
    }

    public static String toText(int state) {
        switch (state) {
            case PackageManager.COMPONENT_ENABLED_STATE_DEFAULT:
                return "default";
            case PackageManager.COMPONENT_ENABLED_STATE_ENABLED:
                return "enabled";
            case PackageManager.COMPONENT_ENABLED_STATE_DISABLED:
                return "disabled";
            case PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER:
                return "disabled_user";
            case PackageManager.COMPONENT_ENABLED_STATE_DISABLED_UNTIL_USED:
                return "disabled_until_used";
            // Any other value comes back as its decimal text, so an unexpected state such as 42
            // still shows up as "42" rather than failing.
            default:
                return String.valueOf(state);
        }
    }
}
