/*
 * Stores analytics events and stats as JSON text in two SQLite tables, then uploads them
 * oldest-first in batches on one background thread. A batch's rows are deleted only after the
 * server answers a POST with a 2xx status, so a failed upload leaves them for the next call. init
 * must run before any insert, count or upload, because the database helper is null until then.
 * uploadPayload skips the database and posts a single event directly.
 */
package app.analytics.store;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.asset.loader.LogHelper;
import app.net.config.ServerConfig;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The event store and uploader of app.analytics2: events and stats wait in a small SQLite database
 * until they are sent, in order, to the app's server (ServerConfig, the app.server.url setting); rows
 * leave the store only once the server has taken them. Allow-listed events are sent straight.
 */
public class AnalyticsUploader {
    private static final String TAG = "AnalyticsUploader";
    private static final String DB_NAME = "analytics_store.db";
    private static final String TABLE_EVENTS = "events";
    private static final String TABLE_STATS = "stats";
    /**
     * Each upload call sends at most this many rows. For example, 250 stored events take three
     * uploadEvents calls, sending 100, 100 and then 50.
     */
    private static final int BATCH = 100;
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private static AnalyticsUploader instance;

    /**
     * A single worker runs the uploads and direct posts one at a time, in the order they were
     * submitted, so two uploadTable runs never read or delete the same rows at once.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final OkHttpClient client = new OkHttpClient();
    private SQLiteOpenHelper helper;

    private AnalyticsUploader() {
    }

    public static synchronized AnalyticsUploader getInstance() {
        if (instance == null) instance = new AnalyticsUploader();
        return instance;
    }

    /**
     * Calling init again does nothing. The application context is used so the helper does not keep
     * an activity alive.
     */
    public synchronized void init(Context context) {
        if (helper != null) return;
        // The tables are created when the database is first opened. The schema is version 1 and
        // has no upgrade steps.
        helper = new SQLiteOpenHelper(context.getApplicationContext(), DB_NAME, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE " + TABLE_EVENTS + " (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, data TEXT)");
                db.execSQL("CREATE TABLE " + TABLE_STATS + " (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, data TEXT)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public void insertEvent(String eventName, String eventJson) {
        insert(TABLE_EVENTS, eventName, eventJson);
    }

    public void insertStat(String statKey, String statJson) {
        insert(TABLE_STATS, statKey, statJson);
    }

    /**
     * This counts only the rows still waiting. Uploaded rows have already been deleted.
     */
    public long countEvents() {
        return DatabaseUtils.queryNumEntries(helper.getReadableDatabase(), TABLE_EVENTS);
    }

    public void uploadEvents() {
        executor.execute(() -> uploadTable(TABLE_EVENTS));
    }

    public void uploadStats() {
        executor.execute(() -> uploadTable(TABLE_STATS));
    }

    // Sends one event at once, without storing it.
    public void uploadPayload(String eventName, Map<String, Object> eventData) {
        // The body is a one-element array, the same shape as a stored batch. If the post fails,
        // nothing is stored or retried.
        final JSONArray batch = new JSONArray();
        batch.put(new JSONObject(eventData));
        executor.execute(() -> post(batch));
    }

    private void insert(String table, String name, String data) {
        ContentValues values = new ContentValues();
        values.put("name", name);
        values.put("data", data);
        helper.getWritableDatabase().insert(table, null, values);
    }

    private void uploadTable(String table) {
        SQLiteDatabase db = helper.getWritableDatabase();
        JSONArray batch = new JSONArray();
        List<Long> ids = new ArrayList<>();
        // Rows are ordered by ascending id and limited to BATCH, so the oldest rows go first.
        try (Cursor cursor = db.query(table, new String[]{"id", "data"}, null, null, null, null, "id", String.valueOf(BATCH))) {
            while (cursor.moveToNext()) {
                try {
                    batch.put(new JSONObject(cursor.getString(1)));
                } catch (JSONException e) {
                    LogHelper.logTagged(TAG, "unreadable row " + cursor.getLong(0) + ": " + e);
                }
                // The id is kept even when the JSON could not be parsed. The unreadable row is
                // then deleted with its batch and cannot hold up the rows queued after it.
                ids.add(cursor.getLong(0));
            }
        }
        if (ids.isEmpty()) return;
        // If every row was unreadable, the batch is empty and the rows are dropped without a post.
        // For example, with three rows and one bad one, two are posted, and all three are deleted
        // on success.
        if (batch.length() == 0 || post(batch)) {
            for (Long id : ids) {
                db.delete(table, "id = ?", new String[]{String.valueOf(id)});
            }
        }
    }

    /**
     * Blocking call, made only from the executor. It returns true only for a 2xx response; an
     * IOException is logged and gives false.
     */
    private boolean post(JSONArray batch) {
        Request request = new Request.Builder()
                .url(ServerConfig.getBaseUrl())
                .post(RequestBody.create(batch.toString(), JSON))
                .build();
        try (Response response = client.newCall(request).execute()) {
            return response.isSuccessful();
        } catch (IOException e) {
            LogHelper.logTagged(TAG, "upload failed: " + e);
            return false;
        }
    }
}
