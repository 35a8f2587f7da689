package app.log.upload;

import android.content.ContentValues;
import android.database.Cursor;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

// One event row of the applog engine: the fields the session fills in (SessionManager) and the
// table, value, cursor and JSON forms that EventStore reads and writes.
public abstract class BaseEvent implements Cloneable {
    public long rowId;
    public long timestamp;
    public long seq;
    public long eventId;
    public String sessionId;
    public String userUniqueId;
    public String ssid;
    public String abSdkVersion;
    public String abVersion;
    public long startTime;
    public long sessionStart;
    public long startMillis;
    public long endMillis;
    public long delayMillis;
    public long duration;
    public long parentId;
    public int type;
    public String name;
    public String key;
    public String label;
    public String category;
    public String extra;
    public String appVersion;
    public String deviceId;
    public String tagValue;

    // 0 stamps the event with the current time
    public void setTimestamp(long timestamp) {
        if (timestamp == 0L) {
            timestamp = System.currentTimeMillis();
        }
        this.timestamp = timestamp;
    }

    @NonNull
    public abstract String getTableName();

    public String getKey() {
        return null;
    }

    public String getExtraData() {
        return null;
    }

    public List<String> getTags() {
        return new ArrayList<>(Arrays.asList("_id", "timestamp", "seq", "event_id", "session_id",
                "user_unique_id", "ssid", "ab_sdk_version", "ab_version"));
    }

    // The event table of this kind (EventStore's onCreate): its row id, then the columns getTags names.
    public String getCreateSql() {
        List<String> columns = getTags();
        if (columns == null) {
            return null;
        }
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(getTableName())
                .append(" (_id INTEGER PRIMARY KEY AUTOINCREMENT");
        for (String column : columns) {
            if (!"_id".equals(column)) {
                sql.append(", ").append(column);
            }
        }
        return sql.append(")").toString();
    }

    public void writeToValues(@NonNull ContentValues values) {
        values.put("timestamp", this.timestamp);
        values.put("seq", this.seq);
        values.put("event_id", this.eventId);
        values.put("session_id", this.sessionId);
        values.put("user_unique_id", this.userUniqueId);
        values.put("ssid", this.ssid);
        values.put("ab_sdk_version", this.abSdkVersion);
        values.put("ab_version", this.abVersion);
    }

    public int readFromCursor(@NonNull Cursor cursor) {
        this.rowId = cursor.getLong(0);
        this.timestamp = cursor.getLong(1);
        this.seq = cursor.getLong(2);
        this.eventId = cursor.getLong(3);
        this.sessionId = cursor.getString(4);
        this.userUniqueId = cursor.getString(5);
        this.ssid = cursor.getString(6);
        this.abSdkVersion = cursor.getString(7);
        this.abVersion = cursor.getString(8);
        return 9;
    }

    public void writeToJson(@NonNull JSONObject json) throws JSONException {
        json.put("timestamp", this.timestamp);
        json.put("seq", this.seq);
        json.put("event_id", this.eventId);
        json.put("session_id", this.sessionId);
        json.put("user_unique_id", this.userUniqueId);
        json.put("ssid", this.ssid);
        json.put("ab_sdk_version", this.abSdkVersion);
        json.put("ab_version", this.abVersion);
    }

    public BaseEvent readFromJson(@NonNull JSONObject json) {
        this.timestamp = json.optLong("timestamp", 0L);
        this.seq = json.optLong("seq", 0L);
        this.eventId = json.optLong("event_id", 0L);
        this.sessionId = json.optString("session_id", null);
        this.userUniqueId = json.optString("user_unique_id", null);
        this.ssid = json.optString("ssid", null);
        this.abSdkVersion = json.optString("ab_sdk_version", null);
        this.abVersion = json.optString("ab_version", null);
        return this;
    }

    public abstract JSONObject toJson() throws JSONException;

    public JSONObject buildJson() {
        try {
            return toJson();
        } catch (JSONException e) {
            Logger2.log(getTableName(), e);
            return null;
        }
    }

    @NonNull
    @Override
    public BaseEvent clone() {
        try {
            return (BaseEvent) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new RuntimeException(e);
        }
    }

    @NonNull
    @Override
    public String toString() {
        return getTableName() + ", " + this.sessionId + ", " + this.timestamp;
    }
}
