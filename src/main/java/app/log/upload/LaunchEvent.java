/*
 * Serializes one upload batch into a JSON request body and stores it as a database row holding a
 * timestamp and an encoded payload. init fills the header, session record, launch event and page
 * arrays. toJson builds the JSON from them, folding per-page durations from the event logs into
 * the launch entry. getPayloadBytes turns that JSON into bytes for writeToValues. readFromCursor
 * does the reverse for a stored row: it restores only the row id, timestamp, raw payload and
 * flags, and clears every parsed field.
 */
package app.log.upload;

import android.content.ContentValues;
import android.database.Cursor;

import androidx.annotation.NonNull;

import com.bytedance.applog.AppLog;
import com.vg.nativecodec.NativeStringDecoder;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.util.debug.DebugLogger;
import app.util.text.codec.impl.StringDecoder;

public class LaunchEvent extends BaseEvent {
    public JSONArray bodyPages;
    public JSONArray eventLogs;
    public JSONArray extras;
    /**
     * Set only from column 3 in readFromCursor.
     */
    public int flags;
    public JSONArray headerPages;
    public TrackEvent launch;
    public JSONArray pageLog;
    public OfflineRecord session;
    /**
     * The three timestamps are set by init from timestamps[0..2], next to bodyPages, pageLog and
     * headerPages.
     */
    public long timestampA;
    public long timestampB;
    public long timestampC;
    public JSONObject header = null;
    /**
     * Holds the last bytes built by getPayloadBytes or the blob read by readFromCursor.
     */
    public byte[] payload = null;

    @Override
    public void writeToJson(@NonNull JSONObject json) {
        Logger2.log(StringDecoder.decode(new byte[]{}, 63), null);
    }

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put(StringDecoder.decode(new byte[]{}, 124), NativeStringDecoder.decodeString(new byte[]{}, 198));
        json.put(NativeStringDecoder.decodeString(new byte[]{}, 234), this.header);
        json.put(NativeStringDecoder.decodeString(new byte[]{}, 45), NetworkUtils.pendingReport);
        // Integer division gives whole seconds since the epoch, so the fraction is dropped.
        json.put(NativeStringDecoder.decodeString(new byte[]{}, 70), System.currentTimeMillis() / 1000);
        if (this.session != null) {
            JSONArray sessionArray = new JSONArray();
            sessionArray.put(this.session.buildJson());
            json.put(NativeStringDecoder.decodeString(new byte[]{}, 55), sessionArray);
        }
        if (this.launch != null) {
            JSONObject launchJson = this.launch.buildJson();
            // A null eventLogs counts as zero entries, so the loop is skipped and no page array is
            // added.
            JSONArray eventLogArray = this.eventLogs;
            int length = eventLogArray != null ? eventLogArray.length() : 0;
            int i = 0;
            JSONArray pageArray = new JSONArray();
            while (i < length) {
                JSONArray entry = new JSONArray();
                // Each event log entry is stored as JSON text, and one of its fields holds further
                // JSON text, so the entry is parsed twice to reach the parameters.
                JSONObject params = new JSONObject(new JSONObject(this.eventLogs.optString(i)).optString(NativeStringDecoder.decodeString(new byte[]{}, 44)));
                // Each page entry is a two-element array: a string at index 0 and a duration in
                // seconds at index 1; for example 1500 becomes (1500 + 999) / 1000 = 2, 1 becomes
                // 1, and a missing value stays 0.
                entry.put(0, params.optString(StringDecoder.decode(new byte[]{}, 16), ""));
                // Milliseconds rounded up to whole seconds
                entry.put(1, (params.optInt(NativeStringDecoder.decodeString(new byte[]{}, 2), 0) + 999) / 1000);
                pageArray.put(entry);
                i++;
            }
            if (length > 0) {
                launchJson.put(StringDecoder.decode(new byte[]{}, 213), pageArray);
            }
            // The launch source is used once: it is cleared after being written, so only the next
            // serialized launch carries it until SessionManager.startSession sets it again.
            int launchFrom = AppLog.sLaunchFrom;
            if (launchFrom > 0) {
                launchJson.put(StringDecoder.decode(new byte[]{}, 6), launchFrom);
                AppLog.sLaunchFrom = 0;
            }
            JSONArray launchArray = new JSONArray();
            launchArray.put(launchJson);
            json.put(NativeStringDecoder.decodeString(new byte[]{}, 238), launchArray);
        }
        JSONArray bodyArray = this.bodyPages;
        int length2 = bodyArray != null ? bodyArray.length() : 0;
        if (length2 > 0) {
            json.put(NativeStringDecoder.decodeString(new byte[]{}, 209), this.bodyPages);
        }
        JSONArray logArray = this.eventLogs;
        int length3 = logArray != null ? logArray.length() : 0;
        EventDispatcher eventDispatcher = EventDispatcher.instance;
        // Event logs are merged into the page log unless the settings turn merging off
        boolean mergeEventLogs;
        // With no dispatcher, merging is the default; with one, merging happens only when
        // mergeMode is 1.
        if (eventDispatcher != null) {
            SettingsStore settingsStore = eventDispatcher.settingsStore;
            if (settingsStore.mergeMode != 1) {
                mergeEventLogs = false;
            } else {
                Objects.requireNonNull(settingsStore.config);
                mergeEventLogs = true;
            }
        } else {
            mergeEventLogs = true;
        }
        if (mergeEventLogs) {
            if (this.pageLog == null) {
                // pageLog is changed in place, so after this call it stays merged on the object;
                // when it was null it becomes the same array as eventLogs.
                this.pageLog = this.eventLogs;
            } else if (length3 > 0) {
                for (int i3 = 0; i3 < length3; i3++) {
                    this.pageLog.put(this.eventLogs.get(i3));
                }
            }
        }
        JSONArray pageLogArray = this.pageLog;
        int length4 = pageLogArray != null ? pageLogArray.length() : 0;
        if (length4 > 0) {
            json.put(NativeStringDecoder.decodeString(new byte[]{}, 226), this.pageLog);
        }
        JSONArray headerArray = this.headerPages;
        int length5 = headerArray != null ? headerArray.length() : 0;
        if (length5 > 0) {
            json.put(StringDecoder.decode(new byte[]{}, 169), this.headerPages);
        }
        JSONArray extrasArray = this.extras;
        int length6 = extrasArray != null ? extrasArray.length() : 0;
        if (length6 > 0) {
            json.put(NativeStringDecoder.decodeString(new byte[]{}, 132), this.extras);
        }
        // Builds a one-line debug summary: the timestamp, the session and launch objects or a
        // placeholder for each that is null, then the counts of the event logs, body pages, merged
        // page log, header pages and extras.
        StringBuilder sb = new StringBuilder(StringDecoder.decode(new byte[]{}, 58));
        sb.append(StringDecoder.decode(new byte[]{}, 34));
        sb.append(this.timestamp);
        sb.append(StringDecoder.decode(new byte[]{}, 75));
        Object sessionValue = this.session;
        if (sessionValue == null) {
            sessionValue = NativeStringDecoder.decodeString(new byte[]{}, 3);
        }
        sb.append(sessionValue);
        sb.append(NativeStringDecoder.decodeString(new byte[]{}, 49));
        Object launchValue = this.launch;
        if (launchValue == null) {
            launchValue = StringDecoder.decode(new byte[]{}, 26);
        }
        sb.append(launchValue);
        DebugLogger.StringAppender.appendCount(new byte[]{}, 28, sb, length3);
        DebugLogger.StringAppender.appendCount(new byte[]{}, 226, sb, length2);
        DebugLogger.StringAppender.appendCount(new byte[]{}, 136, sb, length4);
        DebugLogger.StringAppender.appendLength(new byte[]{}, 122, sb, length5);
        DebugLogger.StringAppender.appendLength(new byte[]{}, 170, sb, length6);
        sb.append(NativeStringDecoder.decodeString(new byte[]{}, 224));
        Logger2.log(sb.toString(), null);
        return json;
    }

    @Override
    public BaseEvent readFromJson(@NonNull JSONObject json) {
        Logger2.log(StringDecoder.decode(new byte[]{}, 199), null);
        return null;
    }

    @Override
    @NonNull
    public String getTableName() {
        return StringDecoder.decode(new byte[]{}, 33);
    }

    public void init(JSONObject header, OfflineRecord session, TrackEvent launch, JSONArray eventLogs, JSONArray[] arrays, long[] timestamps, JSONArray extras) {
        // The timestamp is set to 0. Both arrays and timestamps need at least three elements:
        // index 0 goes with bodyPages, 1 with pageLog and 2 with headerPages.
        setTimestamp(0L);
        this.header = header;
        this.session = session;
        this.launch = launch;
        this.eventLogs = eventLogs;
        this.bodyPages = arrays[0];
        this.timestampA = timestamps[0];
        this.pageLog = arrays[1];
        this.timestampB = timestamps[1];
        this.headerPages = arrays[2];
        this.timestampC = timestamps[2];
        this.extras = extras;
    }

    @Override
    public String getKey() {
        // The key is the database row id in decimal text.
        return String.valueOf(this.rowId);
    }

    @Override
    public List<String> getTags() {
        // Always an empty, fixed-size list.
        return Arrays.asList(new String[]{});
    }

    public byte[] getPayloadBytes() {
        // Cleared first so that a failed build leaves no earlier bytes in payload.
        this.payload = null;
        try {
            this.payload = DeviceInfoUtil.compressAndEncrypt(buildJson().toString());
            return this.payload;
        } catch (OutOfMemoryError e) {
            // Attach the table statistics to the error to help diagnose the memory failure
            StringBuilder sb = new StringBuilder();
            int i = 0;
            while (true) {
                // On OutOfMemoryError, the text of each non-null table statistic is joined with a
                // separator. The loop always ends by throwing a RuntimeException that wraps the
                // original error.
                EventStore.TableStat[] tableStats = EventStore.tableStats;
                if (i < tableStats.length) {
                    if (tableStats[i] != null) {
                        sb.append(tableStats[i].toString());
                        sb.append(NativeStringDecoder.decodeString(new byte[]{}, 211));
                    }
                    i++;
                } else {
                    throw new RuntimeException(sb.toString(), e);
                }
            }
        }
    }

    @Override
    public void writeToValues(@NonNull ContentValues contentValues) {
        Long l = this.timestamp;
        contentValues.put(StringDecoder.decode(new byte[]{}, 71), l);
        // The payload is rebuilt from the current fields on every write, not taken from the cached
        // payload.
        byte[] payloadBytes = getPayloadBytes();
        contentValues.put(NativeStringDecoder.decodeString(new byte[]{}, 137), payloadBytes);
    }

    @Override
    public int readFromCursor(@NonNull Cursor cursor) {
        // Columns are read by position 0 to 3, so the query must select row id, timestamp, payload
        // and flags in that order.
        this.rowId = cursor.getLong(0);
        this.timestamp = cursor.getLong(1);
        this.payload = cursor.getBlob(2);
        this.flags = cursor.getInt(3);
        this.sessionId = "";
        this.header = null;
        this.session = null;
        this.launch = null;
        this.eventLogs = null;
        this.bodyPages = null;
        this.pageLog = null;
        this.headerPages = null;
        this.extras = null;
        // Returns the number of columns consumed.
        return 4;
    }
}
