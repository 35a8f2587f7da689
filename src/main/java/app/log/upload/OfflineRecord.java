package app.log.upload;

import android.content.ContentValues;
import android.database.Cursor;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

// A session start (SessionManager.startSession): whether the app was in the background, the device
// manager's mode and extra, whether it was the first launch, the session it followed, and the user
// id and type it started under.
public class OfflineRecord extends BaseEvent {
    public boolean isBackground;
    public int mode;
    public int firstLaunchFlag;
    public String linkedSessionId;
    public String userId;
    public int retryCount;

    @NonNull
    @Override
    public String getTableName() {
        return "launch";
    }

    @Override
    public List<String> getTags() {
        List<String> columns = new ArrayList<>(super.getTags());
        columns.addAll(Arrays.asList("is_background", "mode", "extra", "first_launch", "linked_session_id",
                "user_id", "user_type"));
        return columns;
    }

    @Override
    public void writeToValues(@NonNull ContentValues values) {
        super.writeToValues(values);
        values.put("is_background", this.isBackground ? 1 : 0);
        values.put("mode", this.mode);
        values.put("extra", this.extra);
        values.put("first_launch", this.firstLaunchFlag);
        values.put("linked_session_id", this.linkedSessionId);
        values.put("user_id", this.userId);
        values.put("user_type", this.retryCount);
    }

    @Override
    public int readFromCursor(@NonNull Cursor cursor) {
        int i = super.readFromCursor(cursor);
        this.isBackground = cursor.getInt(i++) == 1;
        this.mode = cursor.getInt(i++);
        this.extra = cursor.getString(i++);
        this.firstLaunchFlag = cursor.getInt(i++);
        this.linkedSessionId = cursor.getString(i++);
        this.userId = cursor.getString(i++);
        this.retryCount = cursor.getInt(i++);
        return i;
    }

    @Override
    public void writeToJson(@NonNull JSONObject json) throws JSONException {
        super.writeToJson(json);
        json.put("is_background", this.isBackground);
        json.put("mode", this.mode);
        json.put("extra", this.extra);
        json.put("first_launch", this.firstLaunchFlag);
        json.put("linked_session_id", this.linkedSessionId);
        json.put("user_id", this.userId);
        json.put("user_type", this.retryCount);
    }

    @Override
    public BaseEvent readFromJson(@NonNull JSONObject json) {
        super.readFromJson(json);
        this.isBackground = json.optBoolean("is_background", false);
        this.mode = json.optInt("mode", 0);
        this.extra = json.optString("extra", null);
        this.firstLaunchFlag = json.optInt("first_launch", 0);
        this.linkedSessionId = json.optString("linked_session_id", null);
        this.userId = json.optString("user_id", null);
        this.retryCount = json.optInt("user_type", 0);
        return this;
    }

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        writeToJson(json);
        return json;
    }
}
