/*
 * An event that records a name, timing and optional descriptive fields and serializes them through
 * toJson. The persistence hooks inherited from BaseEvent only log a message here: nothing is
 * written to or read from JSON, ContentValues or a Cursor, readFromCursor reports 0, and
 * readFromJson returns this unchanged. getKey uses the event time as the key.
 */
package app.log.upload;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.core.text.codec.impl.StringDecoder;

import com.vg.nativecodec.NativeStringDecoder;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TrackEvent extends BaseEvent {

    public long timeMillis;

    public long durationMillis;

    
    @Override
    public void writeToJson(final @NonNull JSONObject json) {
        Logger2.log(StringDecoder.decode(new byte[]{}, 47), null);
    }

    @Override
    public void writeToValues( @NonNull final ContentValues values) {
        Logger2.log(NativeStringDecoder.decode(new byte[]{}, 53), null);

    }

    @Override
    public int readFromCursor(@NonNull Cursor cursor) {
       Logger2.log(NativeStringDecoder.decode(new byte[]{}, 76), null);
        return 0;
    }

    @Override
    public BaseEvent readFromJson(@NonNull JSONObject json) {
       Logger2.log(StringDecoder.decode(new byte[]{}, 86), null);

        return this;
    }

    @Override
    public @NonNull String getTableName() {
        return StringDecoder.decode(new byte[]{}, 249);
    }

    @Override
    public String getKey() {
        // Two events with the same timeMillis produce the same key.
        return String.valueOf(this.timeMillis);
    }

    @Override
    public List<String> getTags() {
        // Returns null rather than an empty list, so callers must check before iterating.
        return null;
    }

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();

        json.put(NativeStringDecoder.decode(new byte[]{}, 132), this.startMillis);
        json.put(StringDecoder.decode(new byte[]{}, 244), this.endMillis);
        json.put(NativeStringDecoder.decode(new byte[]{}, 48), this.name);
        // Integer division truncates to whole seconds: 2500 ms becomes 2 and 999 ms becomes 0.
        json.put(StringDecoder.decode(new byte[]{}, 18), this.durationMillis / 1000);
        json.put(StringDecoder.decode(new byte[]{}, 133), this.timeMillis / 1000);
        json.put(NativeStringDecoder.decode(new byte[]{}, 187), this.key);

        // The delay is left out unless positive, so zero or negative delays add no key.
        if (this.delayMillis > 0L) {
            json.put(StringDecoder.decode(new byte[]{}, 170), this.delayMillis);
        }

        if (!TextUtils.isEmpty(this.extra)) {
            json.put(NativeStringDecoder.decode(new byte[]{}, 184), this.extra);
        }

        if (!TextUtils.isEmpty(this.label)) {
            json.put(NativeStringDecoder.decode(new byte[]{}, 242), this.label);
        }
        if (!TextUtils.isEmpty(this.category)) {
            json.put(StringDecoder.decode(new byte[]{}, 180), this.category);
        }

        // A non-empty session id always adds a true flag; the id itself is added only when it
        // differs from name, so equal values are not written twice.
        if (!TextUtils.isEmpty(this.sessionId)) {
            json.put(StringDecoder.decode(new byte[]{}, 196), true);
            if (!TextUtils.equals(this.sessionId, this.name)) {
                json.put(NativeStringDecoder.decode(new byte[]{}, 239), this.sessionId);
            }
        }

        return json;
    }
}
