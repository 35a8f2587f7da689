/*
 * Models a named event whose parameters are kept as a JSON string, and converts it to JSON for
 * upload and to and from ContentValues, a Cursor row or JSON for storage. The constructor
 * serializes the parameters. toJson parses them back and merges each one into the upload object
 * after the base fields, so a parameter whose key matches a base field replaces that field.
 * readFromCursor continues the parent's column layout and reads its own two columns after the
 * parent's.
 */
package app.log.upload;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.vg.nativecodec.NativeStringDecoder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CustomEvent extends BaseEvent {
    @NonNull
    public String eventName;
    @NonNull
    public String eventParams;

    @Override
    public void writeToJson(@NonNull JSONObject jsonObject) throws JSONException {
        long timestamp = this.timestamp;
        jsonObject.put(NativeStringDecoder.decodeString(new byte[]{}, 80), timestamp);
        String params = this.eventParams;
        jsonObject.put(NativeStringDecoder.decodeString(new byte[]{}, 102), params);
        String id = this.eventName;
        jsonObject.put(NativeStringDecoder.decodeString(new byte[]{}, 246), id);
    }

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        long timestamp = this.timestamp;
        jsonObject.put(NativeStringDecoder.decodeString(new byte[]{}, 142), timestamp);
        long sessionStart = this.sessionStart;
        jsonObject.put(app.sdk.common.text.codec.StringDecoder.decode(new byte[]{}, 141), sessionStart);
        String name = this.name;
        jsonObject.put(app.sdk.common.text.codec.StringDecoder.decode(new byte[]{}, 17), name);
        long duration = this.duration;
        // Duration is written only when positive, so zero or a negative value leaves the key
        // absent.
        if (duration > 0) {
            jsonObject.put(app.sdk.common.text.codec.StringDecoder.decode(new byte[]{}, 20), duration);
        }
        // User id and label are skipped when null or empty, so their keys never carry an empty
        // value.
        if (!TextUtils.isEmpty(this.userUniqueId)) {
            String userId = this.userUniqueId;
            jsonObject.put(NativeStringDecoder.decodeString(new byte[]{}, 177), userId);
        }
        if (!TextUtils.isEmpty(this.label)) {
            String label = this.label;
            jsonObject.put(NativeStringDecoder.decodeString(new byte[]{}, 42), label);
        }
        String id = this.eventName;
        jsonObject.put(app.sdk.common.text.codec.StringDecoder.decode(new byte[]{}, 136), id);
        try {
            // If eventParams is not valid JSON, the exception is logged and the object is returned
            // holding only the fields set above.
            JSONObject params = new JSONObject(this.eventParams);
            Iterator<String> keys = params.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                Object value = params.get(key);
                // a custom parameter overwrites a field already set above
                if (jsonObject.opt(key) != null) {
                    String message = NativeStringDecoder.decodeString(new byte[]{}, 196);
                    Logger2.log(message, null);
                }
                jsonObject.put(key, value);
            }
        } catch (Exception e) {
            String message = app.sdk.common.text.codec.StringDecoder.decode(new byte[]{}, 103);
            Logger2.log(message, e);
        }
        return jsonObject;
    }

    /**
     * The parameters are serialized here, so later changes to the passed JSONObject do not reach
     * this event.
     */
    public CustomEvent(@NonNull String eventName, @NonNull JSONObject params) {
        this.eventName = eventName;
        this.eventParams = params.toString();
    }

    @Override
    @NonNull
    public String getTableName() {
        return NativeStringDecoder.decodeString(new byte[]{}, 34);
    }

    @Override
    public String getKey() {
        // The key joins a decoded prefix, the parameter string, a decoded separator and the event
        // name, so two events with the same name but different parameters get different keys.
        StringBuilder builder = AdStatsReporter.startBuilder(NativeStringDecoder.decodeString(new byte[]{}, 89));
        builder.append(this.eventParams);
        builder.append(NativeStringDecoder.decodeString(new byte[]{}, 12));
        builder.append(this.eventName);
        return builder.toString();
    }

    @Override
    public List<String> getTags() {
        List<String> tags = super.getTags();
        // Copies the parent's tags into a new list; the appended array is empty, so the result
        // holds the same tags as the parent.
        ArrayList<String> tagList = new ArrayList<>(tags.size());
        tagList.addAll(tags);
        tagList.addAll(Arrays.asList(new String[]{}));
        return tagList;
    }

    @Override
    public String getExtraData() {
        return this.eventParams;
    }

    @Override
    public void writeToValues(@NonNull ContentValues contentValues) {
        super.writeToValues(contentValues);
        String params = this.eventParams;
        contentValues.put(app.sdk.common.text.codec.StringDecoder.decode(new byte[]{}, 244), params);
        String id = this.eventName;
        contentValues.put(app.sdk.common.text.codec.StringDecoder.decode(new byte[]{}, 50), id);
    }

    @Override
    public int readFromCursor(@NonNull Cursor cursor) {
        super.readFromCursor(cursor);
        // Columns 9 and 10 come after the parent's columns; the returned 11 is one past the last
        // column read here.
        this.eventParams = cursor.getString(9);
        this.eventName = cursor.getString(10);
        return 11;
    }

    @Override
    public BaseEvent readFromJson(@NonNull JSONObject jsonObject) {
        super.readFromJson(jsonObject);
        // optString with a null fallback leaves the field null when the key is missing from the
        // JSON.
        this.eventParams = jsonObject.optString(NativeStringDecoder.decodeString(new byte[]{}, 221), null);
        this.eventName = jsonObject.optString(NativeStringDecoder.decodeString(new byte[]{}, 61), null);
        return this;
    }
}
