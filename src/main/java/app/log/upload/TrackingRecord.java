package app.log.upload;

import android.content.ContentValues;
import android.database.Cursor;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

// One page shown (PageTracker): the page's name (eventType), the page shown before it (eventName),
// how long it was shown (eventTime; -1 while it is still shown, the resume record), whether it was
// shown again rather than created (retryCount) and the session it came from (source, sourceTag).
public class TrackingRecord extends BaseEvent {
    public String eventType;
    public String eventName;
    public long eventTime;
    public int retryCount;
    public String source;
    public String sourceTag;

    // The resume record of a page: written when the page is shown, before its time is known.
    public boolean hasNoTimestamp() {
        return this.eventTime == -1L;
    }

    @NonNull
    @Override
    public String getTableName() {
        return "page";
    }

    @Override
    public List<String> getTags() {
        List<String> columns = new ArrayList<>(super.getTags());
        columns.addAll(Arrays.asList("event_type", "event_name", "event_time", "retry_count", "source", "source_tag"));
        return columns;
    }

    @Override
    public void writeToValues(@NonNull ContentValues values) {
        super.writeToValues(values);
        values.put("event_type", this.eventType);
        values.put("event_name", this.eventName);
        values.put("event_time", this.eventTime);
        values.put("retry_count", this.retryCount);
        values.put("source", this.source);
        values.put("source_tag", this.sourceTag);
    }

    @Override
    public int readFromCursor(@NonNull Cursor cursor) {
        int i = super.readFromCursor(cursor);
        this.eventType = cursor.getString(i++);
        this.eventName = cursor.getString(i++);
        this.eventTime = cursor.getLong(i++);
        this.retryCount = cursor.getInt(i++);
        this.source = cursor.getString(i++);
        this.sourceTag = cursor.getString(i++);
        return i;
    }

    @Override
    public void writeToJson(@NonNull JSONObject json) throws JSONException {
        super.writeToJson(json);
        json.put("event_type", this.eventType);
        json.put("event_name", this.eventName);
        json.put("event_time", this.eventTime);
        json.put("retry_count", this.retryCount);
        json.put("source", this.source);
        json.put("source_tag", this.sourceTag);
    }

    @Override
    public BaseEvent readFromJson(@NonNull JSONObject json) {
        super.readFromJson(json);
        this.eventType = json.optString("event_type", null);
        this.eventName = json.optString("event_name", null);
        this.eventTime = json.optLong("event_time", 0L);
        this.retryCount = json.optInt("retry_count", 0);
        this.source = json.optString("source", null);
        this.sourceTag = json.optString("source_tag", null);
        return this;
    }

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        writeToJson(json);
        return json;
    }
}
