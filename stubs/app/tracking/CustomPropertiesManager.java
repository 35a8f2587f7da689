// Stand-in for the tracker SDK's (SolarEngine) custom-property registry, which the project does
// not hold: properties the app registers per lifecycle stage, merged into that stage's events.
package app.tracking;

import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.tracking.config.AppStage;

public class CustomPropertiesManager {

    public static final class Holder {
        public static final CustomPropertiesManager INSTANCE = new CustomPropertiesManager();
    }

    public final Map<AppStage, JSONObject> propertiesByStage = new ConcurrentHashMap<>();
}
