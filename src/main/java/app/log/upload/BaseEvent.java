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

    // The columns of this kind after the row id, in table order: each call names a column with its
    // field's value and answers the value to keep, so one list gives the names, the values, the cursor
    // and the JSON forms. A kind adds its own after the base ones in columns().
    private void allColumns(Columns c) {
        this.timestamp = c.number("timestamp", this.timestamp);
        this.seq = c.number("seq", this.seq);
        this.eventId = c.number("event_id", this.eventId);
        this.sessionId = c.text("session_id", this.sessionId);
        this.userUniqueId = c.text("user_unique_id", this.userUniqueId);
        this.ssid = c.text("ssid", this.ssid);
        this.abSdkVersion = c.text("ab_sdk_version", this.abSdkVersion);
        this.abVersion = c.text("ab_version", this.abVersion);
        columns(c);
    }

    protected void columns(@NonNull Columns c) {
    }

    public List<String> getTags() {
        Columns c = new Columns();
        c.names = new ArrayList<>(Arrays.asList("_id"));
        allColumns(c);
        return c.names;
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
        Columns c = new Columns();
        c.values = values;
        allColumns(c);
    }

    public int readFromCursor(@NonNull Cursor cursor) {
        this.rowId = cursor.getLong(0);
        Columns c = new Columns();
        c.cursor = cursor;
        c.index = 1;
        allColumns(c);
        return c.index;
    }

    public void writeToJson(@NonNull JSONObject json) throws JSONException {
        Columns c = new Columns();
        c.json = json;
        allColumns(c);
    }

    public BaseEvent readFromJson(@NonNull JSONObject json) {
        Columns c = new Columns();
        c.source = json;
        allColumns(c);
        return this;
    }

    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        writeToJson(json);
        return json;
    }

    // One pass over the columns: collecting their names, writing values or JSON, or reading a cursor
    // (from index on) or JSON. A flag is 1 or 0 in the table.
    protected static final class Columns {
        List<String> names;
        ContentValues values;
        Cursor cursor;
        int index;
        JSONObject json;
        JSONObject source;

        public String text(String column, String value) {
            if (cursor != null) {
                return cursor.getString(index++);
            }
            if (source != null) {
                return source.optString(column, null);
            }
            if (values != null) {
                values.put(column, value);
            }
            write(column, value);
            return value;
        }

        public int integer(String column, int value) {
            if (cursor != null) {
                return cursor.getInt(index++);
            }
            if (source != null) {
                return source.optInt(column, 0);
            }
            if (values != null) {
                values.put(column, value);
            }
            write(column, value);
            return value;
        }

        public long number(String column, long value) {
            if (cursor != null) {
                return cursor.getLong(index++);
            }
            if (source != null) {
                return source.optLong(column, 0L);
            }
            if (values != null) {
                values.put(column, value);
            }
            write(column, value);
            return value;
        }

        public boolean flag(String column, boolean value) {
            if (cursor != null) {
                return cursor.getInt(index++) == 1;
            }
            if (source != null) {
                return source.optBoolean(column, false);
            }
            if (values != null) {
                values.put(column, value ? 1 : 0);
            }
            write(column, value);
            return value;
        }

        // Names the column or writes it to the JSON.
        private void write(String column, Object value) {
            if (names != null) {
                names.add(column);
            } else if (json != null) {
                try {
                    json.put(column, value);
                } catch (JSONException e) {
                    throw new IllegalArgumentException(e);
                }
            }
        }
    }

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
