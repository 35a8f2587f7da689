package app.log.upload;

import android.content.ContentValues;
import android.database.Cursor;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

// A profile event (EventUploader: its name and JSON values), stored until the profile upload takes it;
// and the events made before the dispatcher exists (cache, jsonCache: texts from other processes).
public class EventRecord extends BaseEvent {
    public static final LinkedList<BaseEvent> cache = new LinkedList<>();
    public static final ArrayList<String> jsonCache = new ArrayList<>();

    public String params;

    public EventRecord(String name, String params) {
        this.name = name;
        this.params = params;
        setTimestamp(0L);
    }

    @NonNull
    @Override
    public String getTableName() {
        return "profile";
    }

    @Override
    public List<String> getTags() {
        List<String> columns = new ArrayList<>(super.getTags());
        columns.addAll(Arrays.asList("name", "params"));
        return columns;
    }

    @Override
    public void writeToValues(@NonNull ContentValues values) {
        super.writeToValues(values);
        values.put("name", this.name);
        values.put("params", this.params);
    }

    @Override
    public int readFromCursor(@NonNull Cursor cursor) {
        int i = super.readFromCursor(cursor);
        this.name = cursor.getString(i++);
        this.params = cursor.getString(i++);
        return i;
    }

    @Override
    public void writeToJson(@NonNull JSONObject json) throws JSONException {
        super.writeToJson(json);
        json.put("name", this.name);
        json.put("params", this.params);
    }

    @Override
    public BaseEvent readFromJson(@NonNull JSONObject json) {
        super.readFromJson(json);
        this.name = json.optString("name", null);
        this.params = json.optString("params", null);
        return this;
    }

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        writeToJson(json);
        return json;
    }
}
