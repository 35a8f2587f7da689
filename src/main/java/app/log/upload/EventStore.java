/*
 * Stores analytics records in a SQLite database and packs them into LaunchEvent batches for
 * upload. saveEvents inserts incoming events in one transaction and then forwards some of them to
 * EventDispatcher2 and DeviceInfo2. loadEvents walks the OfflineRecord rows session by session.
 * For each session it gathers tracking rows through buildEventArray and up to 200 rows from the
 * three recordTypeArray tables through fillArrays. The resulting LaunchEvents are either returned
 * for direct sending or written back by saveLaunchEvent. removeStaleEvents and deleteRows act on
 * the outcome of upload attempts. Every method reads cursors into the shared prototypes in
 * recordTypes and fills the static tableStats, so their fields are overwritten on each read.
 */
package app.log.upload;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vg.nativecodec.NativeStringDecoder;
import app.text.decode.core.impl.StringDecoder;
import app.text.build.core.StringAppender;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EventStore {

    /**
     * Opens the database named dbName at schema version 39; a version mismatch drops and recreates
     * every table through DatabaseHelper.onUpgrade.
     */
    public final DatabaseHelper databaseHelper;
    /**
     * Supplies the application context, sessionManager and configSync used below.
     */
    public final EventDispatcher dispatcher;
    /**
     * Holds the last value passed to updateUserId; callers pass session ids or null, so it tracks
     * which session last had its OfflineRecord attached to a LaunchEvent.
     */
    @Nullable
    public String currentUserId;

    /**
     * The cursor factory is null and the version is fixed at 39, so changing that number is what
     * triggers a schema rebuild.
     */
    public EventStore(EventDispatcher dispatcher, @Nullable String dbName) {
        this.databaseHelper = new DatabaseHelper(dispatcher.application, dbName, null, 39);
        this.dispatcher = dispatcher;
    }

    /**
     * Settles the outcome of a send: items of allEventInfos are rewritten, onEventInfos rows not
     * in allEventInfos are removed by row id, and anyEventInfos rows not in allEventInfos get
     * their flags counter raised. The contains checks rely on LaunchEvent equality.
     */
    public void removeStaleEvents(ArrayList<LaunchEvent> onEventInfos, ArrayList<LaunchEvent> anyEventInfos, ArrayList<LaunchEvent> allEventInfos) {
        Logger2.log(NativeStringDecoder.decode(new byte[]{}, 159) + onEventInfos + NativeStringDecoder.decode(new byte[]{}, 43) + anyEventInfos, null);
        // Events older than ten days are moved over to onEventInfos
        Iterator<LaunchEvent> it = anyEventInfos.iterator();
        while (it.hasNext()) {
            LaunchEvent eventInfo = it.next();
            // Math.abs makes timestamps far in the future qualify too; a timestamp eleven days old
            // gives 950,400,000 ms, which exceeds 864,000,000 (ten days), so the event moves even
            // if it is still listed in anyEventInfos.
            if (!allEventInfos.contains(eventInfo) && Math.abs(System.currentTimeMillis() - eventInfo.timestamp) > 864000000L) {
                onEventInfos.add(eventInfo);
                it.remove();
            }
        }
        SQLiteDatabase db = null;
        try {
            db = databaseHelper.getWritableDatabase();
            db.beginTransaction();
            // This inner catch only logs, so a failure while handling onEventInfos does not stop
            // the flag updates below or the commit.
            try {
                for (LaunchEvent eventInfo : onEventInfos) {
                    if (allEventInfos.contains(eventInfo)) {
                        // Passing false as the last argument skips the insert in saveLaunchEvent,
                        // so only the three timestamp statements run, inside this transaction.
                        saveLaunchEvent(eventInfo, true, db, false);
                    } else {
                        db.execSQL(StringDecoder.decode(new byte[]{}, 163), new String[]{String.valueOf(eventInfo.rowId)});
                    }
                }
            } catch (Throwable t) {
                Logger2.log(NativeStringDecoder.decode(new byte[]{}, 63), t);
            }
            for (LaunchEvent eventInfo : anyEventInfos) {
                // Resetting currentUserId to null makes the next updateUserId(sessionId) return
                // true, so that session's OfflineRecord is attached again on a later load.
                if (eventInfo.session != null) {
                    updateUserId(null);
                }
                if (!allEventInfos.contains(eventInfo)) {
                    long rowId = eventInfo.rowId;
                    // flags acts as a retry counter: it is raised in memory and the same value is
                    // written to the row, so the two stay in step.
                    int newFlags = eventInfo.flags + 1;
                    eventInfo.flags = newFlags;
                    db.execSQL(NativeStringDecoder.decode(new byte[]{}, 44) + newFlags
                            + StringDecoder.decode(new byte[]{}, 165)
                            + StringDecoder.decode(new byte[]{}, 176)
                            + StringDecoder.decode(new byte[]{}, 31) + rowId);
                }
            }
            // Reached only if nothing in the flag loop threw; a throw there goes to the outer
            // catch and skips the commit.
            db.setTransactionSuccessful();
        } catch (Throwable t) {
            Logger2.log(NativeStringDecoder.decode(new byte[]{}, 39), t);
        } finally {
            ConfigUtils.closeQuietly(db);
        }
    }

    /**
     * Inserts every event in one transaction, then dispatches in two separate try blocks, so a
     * failure forwarding one group does not stop the other.
     */
    public void saveEvents(@NonNull ArrayList<BaseEvent> events) {
        Logger2.log(TextBuilder.create(NativeStringDecoder.decode(new byte[]{}, 187)).append(events.toString()).toString(), null);
        ArrayList<OfflineRecord> recordsToLoad = new ArrayList<>(4);
        ArrayList<BaseEvent> payloadEvents = new ArrayList<>(4);
        SQLiteDatabase db = null;
        try {
            db = databaseHelper.getWritableDatabase();
            db.beginTransaction();
            // One ContentValues is reused and cleared for each event so no column leaks from the
            // previous record.
            ContentValues values = null;
            for (BaseEvent r : events) {
                String tableName = r.getTableName();
                if (values == null) {
                    values = new ContentValues();
                } else {
                    values.clear();
                }
                r.writeToValues(values);
                // SQLiteDatabase.insert returns -1 on failure, so rowId may be -1 for an event
                // that was not stored.
                r.rowId = db.insert(tableName, null, values);
                // Events are sorted while inserting, so events collected before a failing insert
                // are still forwarded after the catch.
                if (NativeStringDecoder.decode(new byte[]{}, 161).equals(r.getTableName()) || StringDecoder.decode(new byte[]{}, 154).equals(r.getTableName())) {
                    payloadEvents.add(r);
                } else if (r instanceof OfflineRecord) {
                    recordsToLoad.add((OfflineRecord) r);
                }
            }
            db.setTransactionSuccessful();
        } catch (Throwable t) {
            Logger2.log(NativeStringDecoder.decode(new byte[]{}, 94), t);
        } finally {
            ConfigUtils.closeQuietly(db);
        }
        try {
            for (BaseEvent r : payloadEvents) {
                // The table name decides the cast: the first name is read as a PageEvent and the
                // second as a CustomEvent2.
                if (StringDecoder.decode(new byte[]{}, 65).equals(r.getTableName())) {
                    PageEvent pageEvent = (PageEvent) r;
                    EventDispatcher2.getInstance().trackEvent(pageEvent.pageName, pageEvent.sessionId, pageEvent.eventName, pageEvent.durationMs, pageEvent.timestamp, pageEvent.extraData);
                } else if (NativeStringDecoder.decode(new byte[]{}, 25).equals(r.getTableName())) {
                    CustomEvent2 customEvent = (CustomEvent2) r;
                    // A malformed paramsJson throws JSONException, which the surrounding catch
                    // logs, ending dispatch of the remaining payload events.
                    EventDispatcher2.getInstance().onEventV3(customEvent.eventName, customEvent.paramsJson != null ? new JSONObject(customEvent.paramsJson) : null);
                }
            }
        } catch (Throwable t) {
            Logger2.log(StringDecoder.decode(new byte[]{}, 212), t);
        }
        try {
            for (OfflineRecord record : recordsToLoad) {
                // Uses the row id assigned by the insert above, which is -1 if that insert failed.
                DeviceInfo2.getInstance().sendPayload(record.rowId, record.sessionId);
            }
        } catch (Throwable t) {
            Logger2.log(StringDecoder.decode(new byte[]{}, 29), t);
        }
    }

    /**
     * Builds upload batches from every stored OfflineRecord. Only processPageEvents adds to the
     * returned list; every other batch is inserted back into the database through saveLaunchEvent.
     * Synchronized so that two loads do not share the static prototypes and tableStats at once.
     */
    public synchronized ArrayList<LaunchEvent> loadEvents(JSONObject header) {
        HashMap<String, BaseEvent> records = EventStore.recordTypes;
        OfflineRecord offlineRecord = (OfflineRecord) records.get(NativeStringDecoder.decode(new byte[]{}, 121));
        TrackEvent trackEvent = (TrackEvent) records.get(StringDecoder.decode(new byte[]{}, 227));
        TrackingRecord trackingRecord = (TrackingRecord) records.get(StringDecoder.decode(new byte[]{}, 60));
        LaunchEvent launchEvent = (LaunchEvent) records.get(StringDecoder.decode(new byte[]{}, 84));
        ArrayList<LaunchEvent> eventsToSend = new ArrayList<>();
        SQLiteDatabase db = null;
        Cursor c = null;
        try {
            // Both arrays have one slot per recordTypeArray entry, at the same index as
            // tableStats.
            JSONArray[] allContent = new JSONArray[3];
            long[] maxRowId = new long[3];
            HashMap<String, JSONObject> utmInfoList = new HashMap<>();
            db = databaseHelper.getWritableDatabase();
            // Runs before beginTransaction and fills utmInfoList keyed by session id, which
            // loadPageArray later reads.
            loadExtras(db, utmInfoList);
            db.beginTransaction();
            c = db.rawQuery(NativeStringDecoder.decode(new byte[]{-45, -106, -40, -112, -37, -79, -125, 2, 2, 40, 72, -98,
                    -101, -15, -1, 9, -4, 10, -53, -58, 46, 119, -41, 80, 53, -29, -111, -94, 115, -15, 108, 42, 78, 94, 80,
                    -92, 97, -58, 64, -69, -82}, 180), null);
            String selectedSessionId = dispatcher.sessionManager.sessionId;
            boolean isForeground = dispatcher.sessionManager.hasLaunch;
            // Keeps the header built for the last row, which handleSingleRecord reuses after the
            // loop.
            JSONObject headerWithSession = header;
            // These hold row ids, not times; the MAX_VALUE/MIN_VALUE sentinels mark that no row
            // outside the current session was seen.
            long minBeginTime = Long.MAX_VALUE;
            long maxEndTime = Long.MIN_VALUE;
            while (c.moveToNext()) {
                offlineRecord.readFromCursor(c);
                launchEvent.sessionId = offlineRecord.sessionId;
                headerWithSession = addSessionInfo(offlineRecord, header);
                // The current session's row is handled apart and left out of the row-id range;
                // isBackground is the inverse of sessionManager.hasLaunch.
                if (TextUtils.equals(offlineRecord.sessionId, selectedSessionId)) {
                    offlineRecord.isBackground = !isForeground;
                    processPageEvents(headerWithSession, offlineRecord, launchEvent, db, allContent, maxRowId, eventsToSend, utmInfoList);
                    continue;
                }
                long recordRowId = offlineRecord.rowId;
                if (minBeginTime > recordRowId) {
                    minBeginTime = recordRowId;
                }
                if (maxEndTime < recordRowId) {
                    maxEndTime = recordRowId;
                }
                // Example: rows for other sessions with row ids 7 and 12 leave minBeginTime 7 and
                // maxEndTime 12, and the statement below receives "7" and "12".
                processSessionEvents(headerWithSession, offlineRecord, launchEvent, trackingRecord, trackEvent, db, allContent, maxRowId, utmInfoList);
            }
            if (minBeginTime != Long.MAX_VALUE && maxEndTime != Long.MIN_VALUE) {
                db.execSQL(NativeStringDecoder.decode(new byte[]{}, 255), new String[]{String.valueOf(minBeginTime), String.valueOf(maxEndTime)});
            }
            // getCount counts every OfflineRecord row, including the current session's, so a store
            // with under five such rows also gets the current session's pending data packed here.
            if (c.getCount() < 5 && !TextUtils.isEmpty(selectedSessionId)) {
                handleSingleRecord(headerWithSession, offlineRecord, trackEvent, trackingRecord, launchEvent, db, selectedSessionId, allContent, maxRowId);
            }
            db.setTransactionSuccessful();
        } catch (Throwable t) {
            Logger2.log(NativeStringDecoder.decode(new byte[]{}, 104), t);
        } finally {
            // Closing the cursor has its own catch so a close failure cannot stop the database
            // from being closed.
            if (c != null) {
                try {
                    c.close();
                } catch (Throwable t) {
                    Logger2.log(NativeStringDecoder.decode(new byte[]{}, 75), t);
                }
            }
            ConfigUtils.closeQuietly(db);
        }
        return eventsToSend;
    }

    /**
     * Packs the current session's pending rows with shouldResetData false, so a tracking event
     * gets a random UUID session id and timestamp 0. Inserted batches use shouldResetSession false
     * in their timestamp statements.
     */
    public final void handleSingleRecord(JSONObject header, OfflineRecord offlineRecord, TrackEvent trackEvent, TrackingRecord trackingRecord, LaunchEvent launchEvent, SQLiteDatabase db, String selectedSessionId, JSONArray[] allContent, long[] maxRowId) {
        Logger2.log(StringDecoder.decode(new byte[]{}, 253) + selectedSessionId, null);
        int nextContentIndex = 0;
        offlineRecord.sessionId = selectedSessionId;
        launchEvent.sessionId = selectedSessionId;
        JSONArray trackArray = buildEventArray(offlineRecord, false, trackEvent, trackingRecord, db);
        nextContentIndex = fillArrays(nextContentIndex, db, selectedSessionId, false, allContent, maxRowId);
        // With no tracking rows the record counts as background, and the first batch is saved only
        // if some table returned rows.
        offlineRecord.isBackground = trackArray.length() == 0;
        if (hasPendingRows(maxRowId) || !offlineRecord.isBackground) {
            launchEvent.init(header, null, !offlineRecord.isBackground ? trackEvent : null, !offlineRecord.isBackground ? trackArray : null, allContent, maxRowId, null);
            saveLaunchEvent(launchEvent, false, db, true);
        }
        // Each fillArrays call resumes at the index where the previous call stopped; later batches
        // carry no OfflineRecord, tracking data or page array.
        while (nextContentIndex < EventStore.recordTypeArray.length) {
            nextContentIndex = fillArrays(nextContentIndex, db, selectedSessionId, false, allContent, maxRowId);
            if (hasPendingRows(maxRowId)) {
                launchEvent.init(header, null, null, null, allContent, maxRowId, null);
                saveLaunchEvent(launchEvent, false, db, true);
            }
        }
    }

    /**
     * Returns the array stored under a fixed key in this session's extras, with an empty array
     * treated as null, and passes a non-null result to ServiceLocator.provider when it reports
     * enabled.
     */
    public final JSONArray loadPageArray(OfflineRecord offlineRecord, HashMap<String, JSONObject> utmInfoList) {
        JSONArray pageArray = null;
        JSONObject utmInfo = utmInfoList.get(offlineRecord.sessionId);
        if (utmInfo != null) {
            pageArray = utmInfo.optJSONArray(StringDecoder.decode(new byte[]{}, 241));
            if (pageArray != null && pageArray.length() == 0) {
                pageArray = null;
            }
        }
        ServiceProvider enabledHandler = ServiceLocator.provider;
        // A null provider counts as disabled.
        if ((enabledHandler != null ? enabledHandler.isEnabled() : false) && pageArray != null) {
            String key = NativeStringDecoder.decode(new byte[]{}, 225);
            ServiceProvider actionHandler = ServiceLocator.provider;
            if (actionHandler != null) {
                actionHandler.handleData(key, pageArray);
            }
        }
        return pageArray;
    }

    /**
     * Handles a session other than the current one. The first batch is always inserted, even when
     * no table returned rows. The OfflineRecord is attached only for a background session whose id
     * differs from currentUserId.
     */
    public final void processSessionEvents(JSONObject header, OfflineRecord offlineRecord, LaunchEvent launchEvent, TrackingRecord trackingRecord, TrackEvent trackEvent, SQLiteDatabase db, JSONArray[] allContent, long[] maxRowId, HashMap<String, JSONObject> utmInfoList) {
        Logger2.log(TextBuilder.create(StringDecoder.decode(new byte[]{}, 84)).append(offlineRecord.sessionId).toString(), null);
        // shouldResetData true ties the tracking event to this session's id and sets its timestamp
        // to the record timestamp plus the summed duration.
        JSONArray trackArray = buildEventArray(offlineRecord, true, trackEvent, trackingRecord, db);
        offlineRecord.isBackground = trackArray.length() == 0;
        int nextContentIndex = 0;
        nextContentIndex = fillArrays(nextContentIndex, db, offlineRecord.sessionId, true, allContent, maxRowId);
        JSONArray pageArray = loadPageArray(offlineRecord, utmInfoList);
        if (offlineRecord.isBackground) {
            launchEvent.init(header, updateUserId(offlineRecord.sessionId) ? offlineRecord : null, null, null, allContent, maxRowId, pageArray);
        } else {
            launchEvent.init(header, null, trackEvent, trackArray, allContent, maxRowId, pageArray);
        }
        saveLaunchEvent(launchEvent, true, db, true);
        // Follow-up batches repeat fillArrays from the returned index and are inserted only when
        // at least one table returned rows.
        while (nextContentIndex < EventStore.recordTypeArray.length) {
            nextContentIndex = fillArrays(nextContentIndex, db, offlineRecord.sessionId, true, allContent, maxRowId);
            if (hasPendingRows(maxRowId)) {
                launchEvent.init(header, null, null, null, allContent, maxRowId, null);
                saveLaunchEvent(launchEvent, true, db, true);
            }
        }
    }

    /**
     * Turns one session's tracking rows into a JSON array and fills the shared trackEvent
     * prototype when the array is non-empty. Each included row adds at least 1000 ms to the
     * duration: rows 300 ms and 2500 ms plus one unmatched timestamp-less row give 1000 + 2500 +
     * 1000 = 4500.
     */
    public final JSONArray buildEventArray(OfflineRecord offlineRecord, boolean shouldResetData, TrackEvent trackEvent, TrackingRecord trackingRecord, SQLiteDatabase db) {
        JSONArray trackArray = new JSONArray();
        String source = null;
        String tracingId = null;
        long duration = 0L;
        Cursor cursor = null;
        try {
            String sessionId = offlineRecord.sessionId;
            cursor = db.rawQuery(NativeStringDecoder.decode(new byte[]{}, 90)
                    + (shouldResetData ? NativeStringDecoder.decode(new byte[]{}, 197) : NativeStringDecoder.decode(new byte[]{}, 158))
                    + sessionId + NativeStringDecoder.decode(new byte[]{}, 205)
                    + (shouldResetData ? StringDecoder.decode(new byte[]{}, 65) : "")
                    + NativeStringDecoder.decode(new byte[]{}, 92)
                    + NativeStringDecoder.decode(new byte[]{}, 142), null);
            HashMap<String, Integer> typeCountMap = new HashMap<>(8);
            boolean hasData = false;
            while (cursor.moveToNext()) {
                // trackingRecord is a shared prototype overwritten per row, so toJson is taken
                // before the next moveToNext.
                trackingRecord.readFromCursor(cursor);
                if (Logger2.debugEnabled) {
                    Logger2.log(StringDecoder.decode(new byte[]{}, 5) + trackingRecord, null);
                }
                Integer count = typeCountMap.get(trackingRecord.eventType);
                if (trackingRecord.hasNoTimestamp()) {
                    // a record without timestamp cancels an earlier record of the same type
                    if (count != null) {
                        int newCount = count - 1;
                        if (newCount > 0) {
                            typeCountMap.put(trackingRecord.eventType, newCount);
                        } else {
                            typeCountMap.remove(trackingRecord.eventType);
                        }
                    } else {
                        // An unmatched timestamp-less row is kept with its eventTime forced to
                        // 1000 ms.
                        trackingRecord.eventTime = 1000L;
                        duration += 1000L;
                        trackArray.put(trackingRecord.toJson());
                    }
                } else {
                    typeCountMap.put(trackingRecord.eventType, count != null ? count + 1 : 1);
                    if (trackingRecord.eventTime >= 1000L) {
                        duration += trackingRecord.eventTime;
                    } else {
                        duration += 1000;
                    }
                    trackArray.put(trackingRecord.toJson());
                    // The last row with a non-empty source wins, supplying both tracingId and the
                    // ssid override below.
                    if (!TextUtils.isEmpty(trackingRecord.source)) {
                        tracingId = trackingRecord.source;
                        source = trackingRecord.sourceTag;
                    }
                }
                hasData = true;
            }
            // Runs even when every row was cancelled and the array is empty, because hasData is
            // set for each row read.
            if(hasData) {
                db.execSQL(NativeStringDecoder.decode(new byte[]{}, 18)
                        + (shouldResetData ? NativeStringDecoder.decode(new byte[]{}, 4) : StringDecoder.decode(new byte[]{}, 171))
                        + sessionId + NativeStringDecoder.decode(new byte[]{}, 163));
            }
        } catch (Throwable t) {
            Logger2.log(NativeStringDecoder.decode(new byte[]{}, 41), t);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        if (trackArray.length() > 0) {
            if (duration <= 1000) {
                duration = 1000;
            }
            trackEvent.durationMillis = duration;
            long seq;
            // Example: record timestamp 1,000,000 with duration 4500 gives 1,004,500; without
            // reset the id is random and the timestamp 0.
            if (shouldResetData) {
                trackEvent.sessionId = offlineRecord.sessionId;
                seq = offlineRecord.timestamp + duration;
            } else {
                trackEvent.sessionId = UUID.randomUUID().toString();
                seq = 0;
            }
            trackEvent.setTimestamp(seq);
            trackEvent.userUniqueId = offlineRecord.userUniqueId;
            trackEvent.ssid = offlineRecord.ssid;
            trackEvent.abSdkVersion = offlineRecord.abSdkVersion;
            trackEvent.abVersion = offlineRecord.abVersion;
            // Copies whatever setTimestamp stored, so both fields match.
            trackEvent.timeMillis = trackEvent.timestamp;
            trackEvent.eventId = SessionManager.nextSessionSeq();
            trackEvent.key = null;
            // linkedSessionId takes precedence; only when it is empty does the tracing source
            // supply the key and replace ssid with its tag.
            if (!TextUtils.isEmpty(offlineRecord.linkedSessionId)) {
                trackEvent.key = offlineRecord.linkedSessionId;
            } else if (!TextUtils.isEmpty(tracingId)) {
                trackEvent.key = tracingId;
                trackEvent.ssid = source;
            }
        }
        return trackArray;
    }

    /**
     * With a null db it opens its own connection, runs its own transaction and closes it;
     * otherwise it works inside the caller's transaction and leaves begin, commit and close to the
     * caller. shouldUseTransaction actually decides whether the event row is inserted first.
     */
    public void saveLaunchEvent(LaunchEvent event, boolean shouldResetSession, SQLiteDatabase db, boolean shouldUseTransaction) {
        boolean needCommitDb = false;
        if (db == null) {
            needCommitDb = true;
            db = databaseHelper.getWritableDatabase();
        }
        try {
            if (needCommitDb) {
                db.beginTransaction();
            }
            if (shouldUseTransaction) {
                String tableName = StringDecoder.decode(new byte[]{}, 79);
                ContentValues values = new ContentValues();
                event.writeToValues(values);
                // A failed insert returns before the timestamp statements. On an owned connection
                // this also skips setTransactionSuccessful.
                if (db.insert(tableName, null, values) < 0) {
                    // Clearing currentUserId lets the session's OfflineRecord be attached again on
                    // the next attempt.
                    if (event.session != null) {
                        updateUserId(null);
                    }
                    return;
                }
            }
            // Each positive timestamp runs one statement built by buildSql for its own table; a
            // zero or negative one skips that table.
            if (event.timestampA > 0) {
                db.execSQL(buildSql(NativeStringDecoder.decode(new byte[]{}, 122), event.sessionId, shouldResetSession, event.timestampA));
            }
            if (event.timestampB > 0) {
                db.execSQL(buildSql(StringDecoder.decode(new byte[]{}, 1), event.sessionId, shouldResetSession, event.timestampB));
            }
            if (event.timestampC > 0) {
                db.execSQL(buildSql(StringDecoder.decode(new byte[]{}, 173), event.sessionId, shouldResetSession, event.timestampC));
            }
            if (needCommitDb) {
                db.setTransactionSuccessful();
            }
        } catch (Throwable t) {
            Logger2.log(NativeStringDecoder.decode(new byte[]{}, 192), t);
        } finally {
            if (needCommitDb) {
                ConfigUtils.closeQuietly(db);
            }
        }
    }

    /**
     * Handles the current session. A batch that holds everything (no page array and every table
     * read within the 200-row budget) is cloned and returned for direct sending instead of being
     * inserted.
     */
    public final void processPageEvents(JSONObject header, OfflineRecord offlineRecord, LaunchEvent launchEvent, SQLiteDatabase db, JSONArray[] allContent, long[] maxRowId, ArrayList<LaunchEvent> eventsToSend, HashMap<String, JSONObject> utmInfoList) {
        Logger2.log(TextBuilder.create(NativeStringDecoder.decode(new byte[]{}, 224)).append(offlineRecord.sessionId).toString(), null);
        int nextContentIndex = 0;
        boolean hasOnEvent = updateUserId(offlineRecord.sessionId);
        nextContentIndex = fillArrays(nextContentIndex, db, offlineRecord.sessionId, true, allContent, maxRowId);
        JSONArray pageArray = loadPageArray(offlineRecord, utmInfoList);
        if (hasOnEvent || hasPendingRows(maxRowId) || pageArray != null) {
            launchEvent.init(header, hasOnEvent ? offlineRecord : null, null, null, allContent, maxRowId, pageArray);
            if (pageArray == null && nextContentIndex >= EventStore.recordTypeArray.length) {
                // The clone is needed because launchEvent is a shared prototype that later init
                // calls overwrite; getPayloadBytes runs on the clone before it joins the list.
                LaunchEvent clone = (LaunchEvent) launchEvent.clone();
                clone.getPayloadBytes();
                eventsToSend.add(clone);
            } else {
                saveLaunchEvent(launchEvent, true, db, true);
            }
        }
        while (nextContentIndex < EventStore.recordTypeArray.length) {
            nextContentIndex = fillArrays(nextContentIndex, db, offlineRecord.sessionId, true, allContent, maxRowId);
            if (hasPendingRows(maxRowId)) {
                // updateUserId returns true here only if currentUserId changed since the call
                // above, as it does when a failed insert reset it to null.
                launchEvent.init(header, updateUserId(offlineRecord.sessionId) ? offlineRecord : null, null, null, allContent, maxRowId, null);
                saveLaunchEvent(launchEvent, true, db, true);
            }
        }
    }

    /**
     * Returns a copy of the header carrying the record's user id and retry count when either
     * differs from configSync; the caller's header is never modified. A JSONException falls back
     * to the original header.
     */
    public final JSONObject addSessionInfo(OfflineRecord offlineRecord, JSONObject header) {
        if (!TextUtils.equals(offlineRecord.userId, dispatcher.configSync.getUserId()) || offlineRecord.retryCount != dispatcher.configSync.getSeq()) {
            JSONObject newHeader = null;
            try {
                newHeader = new JSONObject();
                ConfigUtils.copyInto(newHeader, header);
                newHeader.put(StringDecoder.decode(new byte[]{}, 45), offlineRecord.userId);
                newHeader.put(StringDecoder.decode(new byte[]{}, 129), offlineRecord.retryCount);
                return newHeader;
            } catch (JSONException e) {
                Logger2.log(NativeStringDecoder.decode(new byte[]{}, 5), e);
            }
        }
        return header;
    }

    /**
     * Runs one statement per row id in a single transaction; a throw skips
     * setTransactionSuccessful for the whole batch.
     */
    public synchronized void deleteRows(ArrayList<BaseEvent> eventInfos) {
        SQLiteDatabase db = null;
        try {
            db = databaseHelper.getWritableDatabase();
            db.beginTransaction();
            for (BaseEvent dataObject : eventInfos) {
                db.execSQL(StringDecoder.decode(new byte[]{}, 255), new String[]{String.valueOf(dataObject.rowId)});
            }
            db.setTransactionSuccessful();
        } catch (Throwable t) {
            Logger2.log(StringDecoder.decode(new byte[]{}, 177), t);
        } finally {
            ConfigUtils.closeQuietly(db);
        }
    }

    /**
     * Reads each row into the shared EventRecord prototype and clones it, since the prototype is
     * overwritten on the next row.
     */
    public synchronized ArrayList<BaseEvent> loadAllRecords() {
        EventRecord eventRecord = (EventRecord) EventStore.recordTypes.get(StringDecoder.decode(new byte[]{}, 22));
        ArrayList<BaseEvent> retEvents = new ArrayList<>();
        SQLiteDatabase db = null;
        Cursor c = null;
        try {
            db = databaseHelper.getWritableDatabase();
            db.beginTransaction();
            c = db.rawQuery(NativeStringDecoder.decode(new byte[]{}, 145), null);
            while (c.moveToNext()) {
                eventRecord.readFromCursor(c);
                retEvents.add(eventRecord.clone());
            }
            db.setTransactionSuccessful();
        } catch (Throwable t) {
            Logger2.log(NativeStringDecoder.decode(new byte[]{}, 118), t);
        } finally {
            if (c != null) {
                try {
                    c.close();
                } catch (Throwable t) {
                    Logger2.log(StringDecoder.decode(new byte[]{}, 58), t);
                }
            }

            ConfigUtils.closeQuietly(db);
        }
        return retEvents;
    }

    /**
     * @return true if the user id changed
     */
    public final boolean updateUserId(@Nullable String userId) {
        // TextUtils.equals treats two nulls as equal, so updateUserId(null) returns false once
        // currentUserId is already null.
        Logger2.log(TextBuilder.create(StringDecoder.decode(new byte[]{}, 197)).append(this.currentUserId).append(NativeStringDecoder.decode(new byte[]{}, 117)).append(userId).toString(), null);
        if (!TextUtils.equals(userId, currentUserId)) {
            currentUserId = userId;
            return true;
        } else {
            return false;
        }
    }

    /**
     * Reads every OfflineRecord and collects its device info as a JSONObject, keyed by the record's unique key.
     */
    public final void loadExtras(SQLiteDatabase db, HashMap<String, JSONObject> allExtras) {
        // Entries are keyed by sessionId, so a later row with the same session replaces the
        // earlier one.
        Cursor c = null;
        OfflineRecord offlineRecord = (OfflineRecord) EventStore.recordTypes.get(NativeStringDecoder.decode(new byte[]{}, 123));
        try {
            c = db.rawQuery(NativeStringDecoder.decode(new byte[]{}, 58), null);
            while (c.moveToNext()) {
                offlineRecord.readFromCursor(c);
                JSONObject extraData = new JSONObject();
                // A failure inside fillInfo is logged and the still-empty object is stored anyway,
                // so every row read yields an entry.
                try {
                    DeviceInfo2.getInstance().fillInfo(offlineRecord.rowId, offlineRecord.sessionId, extraData);
                } catch (Throwable t) {
                    Logger2.log(NativeStringDecoder.decode(new byte[]{}, 159), t);
                }
                allExtras.put(offlineRecord.sessionId, extraData);
            }
        } catch (Throwable t) {
            Logger2.log(StringDecoder.decode(new byte[]{}, 47), t);
        } finally {
            if (c != null) {
                try {
                    c.close();
                } catch (Throwable t) {
                    Logger2.log(StringDecoder.decode(new byte[]{}, 198), t);
                }
            }

        }
    }

    /**
     * Fills allContent and maxRowId from the record tables, starting at startIndex and reading at most
     * 200 rows in total; returns the index to continue from.
     */
    public final int fillArrays(int startIndex, SQLiteDatabase db, String uniqueKey, boolean shouldResetData, JSONArray[] allContent, long[] maxRowId) {
        // Resets the per-table stats, clears slots before startIndex and reads tables from
        // startIndex while a 200-row budget remains. Example with 120, 150 and 40 rows: table 0
        // gives 120 (budget 80), table 1 gives 80 (budget 0) and the loop breaks at index 1, slot
        // 2 is cleared and 1 is returned. The next call queries table 1 again.
        int nextStartIndex;
        for (TableStat item : tableStats) {
            item.maxKey = "";
            item.maxLength = 0;
            item.rowCount = 0;
        }

        // The remaining budget is appended as the query's last value, so each table is asked for
        // at most what is left.
        int MAX_COUNT = 200;
        for (nextStartIndex = 0; nextStartIndex < startIndex; nextStartIndex++) {
            allContent[nextStartIndex] = null;
            maxRowId[nextStartIndex] = 0;
        }

        for (; nextStartIndex < recordTypeArray.length && MAX_COUNT > 0; nextStartIndex++) {
            BaseEvent event = recordTypeArray[nextStartIndex];
            JSONArray transformedArray = new JSONArray();
            long maxRowIdAtIndex = 0;
            Cursor c = null;
            try {
                c = db.rawQuery(NativeStringDecoder.decode(new byte[]{}, 79) + event.getTableName()
                        + NativeStringDecoder.decode(new byte[]{}, 114)
                        + NativeStringDecoder.decode(new byte[]{}, 25)
                        + (shouldResetData ? NativeStringDecoder.decode(new byte[]{}, 28) : NativeStringDecoder.decode(new byte[]{}, 85))
                        + uniqueKey
                        + StringDecoder.decode(new byte[]{}, 99)
                        + NativeStringDecoder.decode(new byte[]{}, 95)
                        + StringDecoder.decode(new byte[]{}, 155) + MAX_COUNT, null);
                int eventCount = 0;
                while (c.moveToNext() && eventCount <= 200) {
                    event.readFromCursor(c);
                    TableStat stat = tableStats[nextStartIndex];
                    String extraData = event.getExtraData();
                    // Tracks the key of the row with the longest extra data for each table, for
                    // TableStat.toString.
                    if (extraData != null && extraData.length() > stat.maxLength) {
                        stat.maxKey = event.getKey();
                        stat.maxLength = extraData.length();
                    }
                    if (Logger2.debugEnabled) {
                        Logger2.log(StringDecoder.decode(new byte[]{}, 84) + event, null);
                    }
                    transformedArray.put(event.toJson());

                    // The highest row id per table is what hasPendingRows tests, so rows with
                    // non-positive ids do not count as pending.
                    if (event.rowId > maxRowIdAtIndex) {
                        maxRowIdAtIndex = event.rowId;
                    }
                    eventCount++;
                }
            } catch (Throwable t) {
                Logger2.log(NativeStringDecoder.decode(new byte[]{}, 13), t);
            } finally {
                if (c != null) {
                    c.close();
                }
            }
            allContent[nextStartIndex] = transformedArray;
            maxRowId[nextStartIndex] = maxRowIdAtIndex;

            int arrayLength = allContent[nextStartIndex].length();
            MAX_COUNT = MAX_COUNT - arrayLength;
            tableStats[nextStartIndex].rowCount = arrayLength;
            // The break skips the increment, so the returned index points at the table that used
            // up the budget, and that slot keeps its data.
            if (MAX_COUNT <= 0) {
                break;
            }
        }
        // Slots after the stopping index are cleared so stale arrays from an earlier call are not
        // sent; after a full pass this loop does nothing.
        for (int emptyEventCount = nextStartIndex + 1; emptyEventCount < allContent.length; emptyEventCount++) {
            allContent[emptyEventCount] = null;
            maxRowId[emptyEventCount] = 0;
        }

        return nextStartIndex;
    }

    /**
     * Checks exactly three slots, matching the three entries of recordTypeArray.
     */
    public final boolean hasPendingRows(long[] maxRowId) {
        return maxRowId[0] > 0 || maxRowId[1] > 0 || maxRowId[2] > 0;
    }

    /**
     * Assembles one statement from the table name, the session key (with a variant chosen by
     * shouldResetData) and the timestamp appended last.
     */
    public final String buildSql(String tableName, String uniqueKey, boolean shouldResetData, long personalTimestamp) {
        StringBuilder sql = new StringBuilder();
        StringAppender.appendString(new byte[]{}, 255, sql, tableName);
        StringBuilder fullSql = sql.append(NativeStringDecoder.decode(new byte[]{}, 0))
                .append(NativeStringDecoder.decode(new byte[]{}, 133))
                .append(shouldResetData ? NativeStringDecoder.decode(new byte[]{}, 92) : NativeStringDecoder.decode(new byte[]{}, 222))
                .append(uniqueKey).append(NativeStringDecoder.decode(new byte[]{}, 132))
                .append(StringDecoder.decode(new byte[]{}, 80));
        return StringAppender.appendLongToString(new byte[]{}, 240, fullSql, personalTimestamp);
    }

    /**
     * Builds the schema from the prototypes in recordTypes.
     */
    public static class DatabaseHelper extends SQLiteOpenHelper {

        /**
         * The factory argument is ignored; null is always passed to SQLiteOpenHelper.
         */
        public DatabaseHelper(@Nullable Context context, @Nullable String name, @Nullable SQLiteDatabase.CursorFactory factory, int version) {
            super(context, name, null, version);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            try {
                db.beginTransaction();
                // Creates a table for each registered prototype whose getCreateSql is non-null, in
                // HashMap order.
                for (BaseEvent ob : EventStore.recordTypes.values()) {
                    String sql = ob.getCreateSql();
                    if (sql != null) {
                        db.execSQL(sql);
                    }
                }
                db.setTransactionSuccessful();
            } catch (Throwable t) {
                Logger2.log(NativeStringDecoder.decode(new byte[]{}, 190), t);
            } finally {
                ConfigUtils.closeQuietly(db);
            }
        }

        @Override
        public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
            StringBuilder message = new StringBuilder();
            StringAppender.appendInt(new byte[]{}, 163, message, oldVersion);
            Logger2.log(message.append(NativeStringDecoder.decode(new byte[]{}, 216)).append(newVersion).toString(), null);
            try {
                sqLiteDatabase.beginTransaction();
                for (BaseEvent ob : EventStore.recordTypes.values()) {
                    sqLiteDatabase.execSQL(NativeStringDecoder.decode(new byte[]{}, 251) + ob.getTableName());
                }
                sqLiteDatabase.setTransactionSuccessful();
            } catch (Throwable t) {
                Logger2.log("", t);
            } finally {
                ConfigUtils.closeQuietly(sqLiteDatabase);
            }
            this.onCreate(sqLiteDatabase);
        }

        @Override
        public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // A downgrade takes the same drop-and-recreate path.
            onUpgrade(db, oldVersion, newVersion);
        }
    }

    /**
     * Per-table figures from the last fillArrays call: rows read, the longest extra data length
     * and the key of that row.
     */
    public static class TableStat {
        public int rowCount;
        public int maxLength;
        public String maxKey;

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append(rowCount);
            sb.append(NativeStringDecoder.decode(new byte[]{}, 216)).append(TableStat.this.maxKey).append(StringDecoder.decode(new byte[]{}, 125)).append(maxLength);
            return sb.toString();
        }
    }

    /**
     * Maps table names to single shared prototype instances that cursors are read into; every
     * method here reuses them instead of allocating per row.
     */
    public final static HashMap<String, BaseEvent> recordTypes = new HashMap<>();
    /**
     * Its order fixes the index used in allContent, maxRowId and tableStats.
     */
    public final static BaseEvent[] recordTypeArray;
    public final static TableStat[] tableStats;

    static {
        recordTypes.put(StringDecoder.decode(new byte[]{}, 150), new TrackingRecord());
        recordTypes.put(NativeStringDecoder.decode(new byte[]{}, 195), new OfflineRecord());
        recordTypes.put(StringDecoder.decode(new byte[]{}, 43), new TrackEvent());
        recordTypes.put(NativeStringDecoder.decode(new byte[]{}, 76), new LaunchEvent());
        recordTypeArray = new BaseEvent[]{
            new PageEvent(), new CustomEvent2(null, false, null),
            new CustomEvent("", new JSONObject())
        };

        // Registering these under getTableName puts them in onCreate and onUpgrade alongside the
        // other prototypes.
        for (BaseEvent dataObject : recordTypeArray) {
            recordTypes.put(dataObject.getTableName(), dataObject);
        }
        recordTypes.put(NativeStringDecoder.decode(new byte[]{}, 187), new EventRecord(null, null));
        // One stat per recordTypeArray entry; fillArrays indexes it with the same index.
        tableStats = new TableStat[]{new TableStat(), new TableStat(), new TableStat()};
    }

}
