package app.log.upload;

import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

// The event store's helpers: ending a write transaction without throwing, copying and parsing JSON.
public final class ConfigUtils {

    private ConfigUtils() {
    }

    // Ends the transaction the store began (committing it if it was marked successful).
    public static void closeQuietly(SQLiteDatabase db) {
        try {
            if (db != null && db.inTransaction()) {
                db.endTransaction();
            }
        } catch (Throwable t) {
            Logger2.log(t.toString(), t);
        }
    }

    // Copies every value of from into to; to is returned.
    public static JSONObject copyInto(JSONObject to, JSONObject from) throws JSONException {
        if (from != null) {
            Iterator<String> keys = from.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                to.put(key, from.opt(key));
            }
        }
        return to;
    }

    // The JSON object the text holds, or null when it holds none.
    public static JSONObject parseObject(String text) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        try {
            return new JSONObject(text);
        } catch (JSONException e) {
            Logger2.log(text, e);
            return null;
        }
    }
}
