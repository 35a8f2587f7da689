// Stand-in for the tracker SDK's (SolarEngine) register event model, which the project does not
// hold: the values AnalyticsManager.trackRegister() reports.
package app.event.model;

import org.json.JSONObject;

public class AdItem2 {
    public final String registerType;
    public final String registerStatus;
    public final JSONObject customProperties;

    public AdItem2(String registerType, String registerStatus, JSONObject customProperties) {
        this.registerType = registerType;
        this.registerStatus = registerStatus;
        this.customProperties = customProperties;
    }
}
