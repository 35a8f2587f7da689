/*
 * Common base for upload events: the constructors fix the delivery flags, and each subclass fills
 * a JSON object through parseJson, reporting whether it added anything.
 */
package app.log.upload;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class EventBase {
    public boolean forced;
    public boolean persistent;
    public boolean realtime;
    public boolean syncable;

    /**
     * The second argument is stored in syncable; persistent keeps its default false in both
     * constructors.
     */
    public EventBase(boolean realtime, boolean persistent) {
        this.realtime = realtime;
        this.syncable = persistent;
        this.forced = false;
    }

    public EventBase(boolean realtime, boolean persistent, boolean forced) {
        this.realtime = realtime;
        this.syncable = persistent;
        this.forced = forced;
    }

    public abstract boolean parseJson(JSONObject jsonObject) throws JSONException;
}
