// Stand-in for the tracker SDK's (SolarEngine) custom event model, which the project does not hold:
// the event name and its custom properties (eventData), and the preset properties.
package app.event.model;

import org.json.JSONObject;

public class CustomItem {
    public final String eventName;
    public final JSONObject eventData;
    public final JSONObject presetData;

    public CustomItem(String eventName, JSONObject eventData, JSONObject presetData) {
        this.eventName = eventName;
        this.eventData = eventData;
        this.presetData = presetData;
    }
}
