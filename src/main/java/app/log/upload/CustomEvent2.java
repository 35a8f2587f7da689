package app.log.upload;

import android.content.ContentValues;
import android.database.Cursor;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

// A v3 event: its name, JSON parameters and whether it was marked as a user action; the event store
// tells EventDispatcher2's observers of each one it writes.
public class CustomEvent2 extends BaseEvent {
    public String eventName;
    public boolean userAction;
    public String paramsJson;

    public CustomEvent2(String eventName, boolean userAction, String paramsJson) {
        this.eventName = eventName;
        this.userAction = userAction;
        this.paramsJson = paramsJson;
    }

    @NonNull
    @Override
    public String getTableName() {
        return "event_v3";
    }

    @Override
    public String getExtraData() {
        return this.paramsJson;
    }

    @Override
    public List<String> getTags() {
        List<String> columns = new ArrayList<>(super.getTags());
        columns.addAll(Arrays.asList("event_name", "user_action", "params"));
        return columns;
    }

    @Override
    public void writeToValues(@NonNull ContentValues values) {
        super.writeToValues(values);
        values.put("event_name", this.eventName);
        values.put("user_action", this.userAction ? 1 : 0);
        values.put("params", this.paramsJson);
    }

    @Override
    public int readFromCursor(@NonNull Cursor cursor) {
        int i = super.readFromCursor(cursor);
        this.eventName = cursor.getString(i++);
        this.userAction = cursor.getInt(i++) == 1;
        this.paramsJson = cursor.getString(i++);
        return i;
    }

    @Override
    public void writeToJson(@NonNull JSONObject json) throws JSONException {
        super.writeToJson(json);
        json.put("event_name", this.eventName);
        json.put("user_action", this.userAction);
        json.put("params", this.paramsJson);
    }

    @Override
    public BaseEvent readFromJson(@NonNull JSONObject json) {
        super.readFromJson(json);
        this.eventName = json.optString("event_name", null);
        this.userAction = json.optBoolean("user_action", false);
        this.paramsJson = json.optString("params", null);
        return this;
    }

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        writeToJson(json);
        return json;
    }
}
