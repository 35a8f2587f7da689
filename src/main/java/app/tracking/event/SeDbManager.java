/*
 * Stores tracked events in the SQLite table se_track_event and log entries in se_record_log, all
 * through one shared instance whose databaseHelper is assigned from outside. Each method opens the
 * database, does its work in one transaction and ends it through endTransactionSafely in a finally
 * block, so a step that throws undoes what that call wrote. Rows carry a numeric state: readers
 * select states 0 and 3, and the trim methods delete state 2 and then the oldest rows by ts once a
 * table passes its cap. After each track insert, lifecycle events go to AnalyticsManager and all
 * others may start an upload and rebuild the shared report timer.
 */
package app.tracking.event;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import app.tracking.AnalyticsManager;
import app.tracking.PeriodicReportTask;
import app.tracking.SolarEngineInitializer;
import sdk.analytics.engine.core.model.SdkConfig;
import app.event.track.TrackEvent;
import app.event.track.TrackEventType;
import app.attribution.EventUploader;
import sdk.referrer.CheckUtil;
import analytics.event.payload.EventRecordLogger;
import analytics.event.payload.EventRecordUtils;
import analytics.event.payload.NetworkUtils;
import analytics.event.payload.PreferenceStore;
import analytics.event.payload.QuotedListJoiner;

/**
 * Manages database operations
 */
public final class SeDbManager {

    /**
     * Never set in this class; it must be assigned before any database call, otherwise
     * getReadableDatabase throws inside the try block and the call only logs the error.
     */
    public EventDbHelper databaseHelper;

    /**
     * The private constructor leaves InstanceHolder.INSTANCE as the only instance, so synchronized
     * methods lock the same object.
     */
    private SeDbManager() {}

    /**
     * The JVM creates INSTANCE the first time this nested class is touched, and class
     * initialization is thread-safe, so no extra locking is needed.
     */
    public static final class InstanceHolder {
        public static final SeDbManager INSTANCE = new SeDbManager();
    }

    /**
     * Inserts an event object into the database
     *
     * @param event The event to insert
     */
    public synchronized void insert(TrackEventRecord event) {
        // A null event is dropped before any state flag, database or timer is touched.
        if (CheckUtil.isNull(event)) return;

        SolarEngineInitializer core = SolarEngineInitializer.InstanceHolder.INSTANCE;
        // On the first call while dbReady is false, the event is sent straight to the uploader
        // instead of being stored, the 100 oldest rows are removed, and the flag is set, so only
        // that first event skips the table.
        if (!core.dbReady) {
            EventUploader.InstanceHolder.INSTANCE.reportEvent(event);
            deleteOldestEvents(100);
            // This early return sits outside the try, so the lifecycle and timer logic in the
            // finally block does not run for this event.
            core.dbReady = true;
            return;
        }

        SQLiteDatabase db = null;
        try {
            db = databaseHelper.getReadableDatabase();
            // This return happens inside the try, so the finally block still runs and still
            // updates state or checks the timer even though nothing was written.
            if (CheckUtil.isNull(db) || !db.isOpen()) return;

            db.beginTransaction();

            ContentValues values = new ContentValues();
            // Field and column pairs are crossed here (eventId into eventData, eventData into
            // eventId, tms into ts, timestamp into tms); every reader below uses the same pairing,
            // so a record read back holds the values it was written with, and any change must be
            // made in all of them together.
            values.put("eventData",  event.eventId);
            values.put("eventId",    event.eventData);
            values.put("ts",         event.tms);
            values.put("state",      event.state);
            values.put("tms",        event.timestamp);
            values.put("trackEventName",    event.eventName);
            values.put("importanceLevel", event.importanceLevel);

            db.insert("se_track_event", null, values);
            // Marking success before the _appInstall bookkeeping means a failure in the preference
            // writes still jumps to the catch, which then records the failure flags even though
            // the row commits when the finally ends the transaction.
            db.setTransactionSuccessful();

            // Special handling for _appInstall event
            if (event.eventName.equals("_appInstall")) {
                // A successful install insert is recorded in preferences as install_insert true
                // with install_state 201; the catch path stores false with 101.
                PreferenceStore.putBoolean2("install_insert", true);
                PreferenceStore.putInt2("install_state", 201);
                EventRecordLogger.recordEventFromData(20004, "_appInstall event insert success", event, "SolarEngineSDK.SeDbManager", "insert()");
            }
        } catch (Exception ex) {
            // Any exception, including one from the database open, resets the install flags when
            // the event is _appInstall.
            if (event.eventName.equals("_appInstall")) {
                PreferenceStore.putBoolean2("install_insert", false);
                PreferenceStore.putInt2("install_state", 101);
            }
            EventRecordLogger.recordEventFromData(20004, ex.toString(), event, "SolarEngineSDK.SeDbManager", "insert()");
            SolarEngineInitializer.InstanceHolder.INSTANCE.getLogger().logError("SolarEngineSDK.SeDbManager", "insert event to db failed", ex);
        } finally {
            // Ends the transaction before the state or timer work, so rescheduleReportTimer's own
            // countTrackEvents call does not run inside this transaction.
            endTransactionSafely(db);
            // Lifecycle events update the state, all others may restart the report timer
            if (event.eventName.equals("_appEnd")      ||
                    event.eventName.equals("_appStart")    ||
                    event.eventName.equals("_appInstall")  ||
                    event.eventName.equals("_appImp")      ||
                    event.eventName.equals("_appLogin")    ||
                    event.eventName.equals("_appPur")      ||
                    event.eventName.equals("_appReg")) {
                // These seven lifecycle names skip the bulk-size check; every other name goes
                // through rescheduleReportTimer.
                AnalyticsManager.Holder.INSTANCE.updateState();
            } else {
                rescheduleReportTimer();
            }
        }
    }

    /**
     * Deletes the oldest limitNum events from the track_event table
     *
     * @param limitNum The number of events to delete
     */
    public synchronized void deleteOldestEvents(int limitNum) {
        SQLiteDatabase db = null;
        try {
            // Called from insert while the first event is handled, and from outside with any
            // limit.
            db = databaseHelper.getReadableDatabase();
            if (CheckUtil.isNull(db) || !db.isOpen()) return;

            db.beginTransaction();
            // The subquery picks the limitNum rows with the smallest ts; for example, limitNum 100
            // on 250 rows leaves the 150 newest. Rows are matched by the eventId column, so a
            // limit of 0 or less deletes nothing.
            db.execSQL(
                    "delete from se_track_event where eventId in (select eventId from se_track_event order by ts asc limit ?)",
                    new Object[]{limitNum}
            );
            // A delete notice is tracked even when the table had fewer rows than limitNum or was
            // empty.
            TrackEvent evictionEvent = new TrackEvent(
                    TrackEventType.TRACK_EVENT_TYPE_DELETE, "", null, null, null
            );
            AnalyticsManager.Holder.INSTANCE.track(evictionEvent);
            // Success is marked only after the delete notice is tracked, so an exception in track
            // rolls the delete back.
            db.setTransactionSuccessful();
        } catch (Exception ex) {
            EventRecordLogger.recordEventLog(20002, ex.toString(), null, "SolarEngineSDK.SeDbManager", "findAllAndDelete(int limitNum)", 0);
            SolarEngineInitializer.InstanceHolder.INSTANCE.getLogger().logError("SolarEngineSDK.SeDbManager", "find event nums and delete failed", ex);
        } finally {
            endTransactionSafely(db);
        }
    }

    /**
     * Removes events in state 2 and trims the track_event table once it holds more than 10000 events
     *
     * @param limitNum Number of oldest events to delete when the table is over its limit
     */
    public synchronized void trimTrackEvents(int limitNum) {
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            db = databaseHelper.getReadableDatabase();
            if (CheckUtil.isNull(db) || !db.isOpen()) return;

            // Both deletes share one transaction, so either both commit or neither does.
            db.beginTransaction();
            // Remove events in state 2
            db.execSQL("delete from se_track_event where state = ?", new Object[]{2});
            // Drop the oldest events once more than 10000 are stored
            cursor = db.rawQuery("select count(*) from se_track_event", null);
            // The count is taken after the state 2 rows are gone, so it covers only rows still
            // waiting or in other states.
            if (CheckUtil.isNotNull(cursor) && cursor.moveToFirst()) {
                // At 10000 rows or fewer the state 2 delete is committed and nothing else is
                // removed; for example, 10050 rows with limitNum 100 drops the 100 oldest and
                // leaves 9950.
                if (cursor.getInt(0) <= 10000) {
                    db.setTransactionSuccessful();
                    return;
                }
                // Only limitNum rows go, not the excess, so a table far over the cap may need
                // several calls to get back under 10000.
                db.execSQL(
                        "delete from se_track_event where eventId in (select eventId from se_track_event order by ts asc limit ?)",
                        new Object[]{limitNum}
                );
                TrackEvent evictionEvent = new TrackEvent(
                        TrackEventType.TRACK_EVENT_TYPE_DELETE, "", null, null, null
                );
                AnalyticsManager.Holder.INSTANCE.track(evictionEvent);
            }
            // If the count cursor was null or empty, only the state 2 delete is committed.
            db.setTransactionSuccessful();
        } catch (Exception ex) {
            EventRecordLogger.recordEventLog(20002, ex.toString(), null, "SolarEngineSDK.SeDbManager", "findAllAndDelete(int limitNum)", 0);
            SolarEngineInitializer.InstanceHolder.INSTANCE.getLogger().logError("SolarEngineSDK.SeDbManager", "find event nums and delete failed", ex);
        } finally {
            // The cursor is closed before the transaction ends; this also runs after the early
            // return at the cap check.
            if (CheckUtil.isNotNull(cursor)) {
                cursor.close();
            }
            endTransactionSafely(db);
        }
    }

    // Restarts the report timer once enough events are stored and the network is available
    public final void rescheduleReportTimer() {
        // Reads the shared SolarEngineInitializer state, including heartbeatTask and timer, which
        // this method replaces.
        SolarEngineInitializer core = SolarEngineInitializer.InstanceHolder.INSTANCE;
        SdkConfig config = core.getDeviceConfig();
        // A missing config or a bulk size of 0 or less falls back to 30; with flushBulkSize 50, an
        // upload starts only at 50 stored rows or more.
        int threshold = (CheckUtil.isNotNull(config) && config.flushBulkSize > 0)
                ? config.flushBulkSize
                : 30;

        // countTrackEvents returns -1 on an exception, which is below any threshold, so an error
        // never starts an upload.
        int count = countTrackEvents();
        if (!NetworkUtils.isNetworkAvailable(core.getContext()) || count < threshold) {
            return;
        }

        // Upload starts before the timer is rebuilt, so the new timer's period counts from this
        // flush.
        EventUploader.InstanceHolder.INSTANCE.reportPending(false);

        // The timer is replaced only when a heartbeat task already exists; if none is scheduled,
        // no timer is created here.
        TimerTask oldHeartbeat = core.heartbeatTask;
        if (CheckUtil.isNotNull(oldHeartbeat)) {
            oldHeartbeat.cancel();
            Timer oldTimer = core.timer;
            if (CheckUtil.isNotNull(oldTimer)) {
                oldTimer.cancel();
                oldTimer.purge();
            }
            // A cancelled Timer cannot schedule again, so a fresh Timer is built and handed to
            // PeriodicReportTask, and both are stored back on the shared initializer.
            Timer newTimer = new Timer();
            core.heartbeatTask = new PeriodicReportTask(newTimer);
            core.timer = newTimer;
        }
    }

    /**
     * Retrieves _appInstall events with state 0 or 3
     *
     * @return List of TrackEventRecord objects
     */
    public List<TrackEventRecord> findAppInstallEvents() {
        // Unlike the other readers this method is not synchronized, so it may run at the same time
        // as a writer on the same helper.
        List<TrackEventRecord> events = new ArrayList<>();
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {

            db = databaseHelper.getReadableDatabase();
            // An unavailable database yields an empty list, not null, so callers can iterate
            // without a check.
            if (CheckUtil.isNull(db) || !db.isOpen()) return events;
            db.beginTransaction();
            String sql = "select * from se_track_event where trackEventName = ? and state in (?,?) ";
            // Only _appInstall rows in state 3 or 0 are returned, in no stated order.
            cursor = db.rawQuery(sql, new String[]{"_appInstall", String.valueOf(3), String.valueOf(0)});

            while (cursor.moveToNext()) {
                TrackEventRecord event = new TrackEventRecord();
                // Column pairing mirrors insert, so each field returns to the value it was written
                // with.
                event.eventId = cursor.getString(cursor.getColumnIndexOrThrow("eventData"));
                event.eventData =  cursor.getString(cursor.getColumnIndexOrThrow("eventId"));
                event.state =  cursor.getInt(cursor.getColumnIndexOrThrow("state"));
                event.timestamp =  cursor.getLong(cursor.getColumnIndexOrThrow("tms"));
                event.tms =  cursor.getLong(cursor.getColumnIndexOrThrow("ts"));
                event.eventName =  cursor.getString(cursor.getColumnIndexOrThrow("trackEventName"));
                event.importanceLevel = cursor.getInt(cursor.getColumnIndexOrThrow("importanceLevel"));
                // enrichEvent runs after every column is copied, so it sees the full record.
                EventRecordUtils.enrichEvent(event);
                events.add(event);
            }

			db.setTransactionSuccessful();
        } catch (Exception e) {
            EventRecordLogger.recordEventLog(20002, e.toString(), null,  "SolarEngineSDK.SeDbManager", "findAppInstallOnly()", 0);
            SolarEngineInitializer.InstanceHolder.INSTANCE.getLogger().logError("SolarEngineSDK.SeDbManager", "find event data by state failed", e);
        } finally {

            if (CheckUtil.isNotNull(cursor)) {
                cursor.close();
            }

            endTransactionSafely(db);
        }
        return events;
    }

    /**
     * Updates the state of all provided events
     *
     * @param requestData Events to update
     * @param newState New state code
     */
    public synchronized void updateAllState(List<TrackEventRecord> requestData, int newState) {
        // Updates the stored rows, then the in-memory records; if an exception is thrown, the
        // transaction rolls back and no record in the list changes state.
        SQLiteDatabase db = null;
        try {
            db = databaseHelper.getReadableDatabase();
            if (CheckUtil.isNull(db) || !db.isOpen()) return;

            db.beginTransaction();
            // An empty list commits nothing and changes nothing; a null list throws here and is
            // logged.
            for (TrackEventRecord event : requestData) {
                ContentValues values = new ContentValues();
                values.put("state", newState);
                // The row is matched on the eventId column, which holds the record's eventData
                // field under the crossed pairing used by insert.
                db.update("se_track_event", values, "eventId = ?", new String[]{event.eventData});
            }
            db.setTransactionSuccessful();

            // In-memory states change only after the database writes succeed, keeping the list in
            // step with the rows.
            for (TrackEventRecord event : requestData) {
                event.state = newState;
            }
        } catch (Exception ex) {
            EventRecordLogger.recordEventLog(20002, ex.toString(), null, "SolarEngineSDK.SeDbManager", "updateAll(List<EventInfo> needReportEvents, int state)", 0);
            SolarEngineInitializer.InstanceHolder.INSTANCE.getLogger().logError("SolarEngineSDK.SeDbManager", "update event db failed", ex);
        } finally {
            endTransactionSafely(db);
        }
    }

    /** Ends the transaction if one is active. */
    public final void endTransactionSafely(SQLiteDatabase db){

        // A null db means the open failed or was never tried, so there is no transaction to end.
        if (CheckUtil.isNull(db)) return;
        try {
            // The check lets callers that returned before beginTransaction use the same finally
            // block; without setTransactionSuccessful, endTransaction rolls the work back.
            if (db.inTransaction()) {
                db.endTransaction();
            }
        } catch (Exception ex) {
            SolarEngineInitializer.InstanceHolder.INSTANCE.getLogger().logException(ex);
        }
    }

    /**
     * Inserts an event into the record_log table
     *
     * @param event The event to insert
     */
    public synchronized void insertRecordLog(TrackEventRecord event) {
        // Writes into se_record_log with the same crossed field-to-column pairing as insert, but
        // records no _appInstall flags and does not touch the timer.
        SQLiteDatabase db = null;
        try {
            db = databaseHelper.getReadableDatabase();
            if (CheckUtil.isNull(db) || !db.isOpen()) return;

            db.beginTransaction();
            // Values are bound by position, so their order must match the column list: eventData,
            // eventId, ts, state, tms, trackEventName, importanceLevel.
            db.execSQL(
                    "insert into se_record_log(eventData,eventId,ts,state,tms,trackEventName,importanceLevel) values (?,?,?,?,?,?,?)",
                    new Object[]{event.eventId, event.eventData, event.tms, event.state, event.timestamp, event.eventName, event.importanceLevel}
            );
            db.setTransactionSuccessful();
        } catch (Exception ex) {
            SolarEngineInitializer.InstanceHolder.INSTANCE.getLogger().logError("SolarEngineSDK.SeDbManager", "insert recordlog to db failed", ex);
        } finally {
            endTransactionSafely(db);
        }
    }

    /**
     * Retrieves up to limitNum record_log events, excluding the given eventId
     *
     * @param limitNum Maximum number of events to fetch
     * @param excludeEventId Event ID to exclude
     * @return List of TrackEventRecord objects
     */
    public synchronized List<TrackEventRecord> findRecordLogsExcluding(int limitNum, String excludeEventId) {
        // Results come back ordered by importanceLevel and then oldest ts first, limited to
        // limitNum rows in state 0 or 3.
        List<TrackEventRecord> events = new ArrayList<>();
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            db = databaseHelper.getReadableDatabase();
            if (CheckUtil.isNull(db) || !db.isOpen()) return events;

            db.beginTransaction();
            // The limit is bound as a string; SQLite converts it back to an integer for LIMIT.
            cursor = db.rawQuery(
                    "select * from se_record_log where state in (?,?) and eventId != ? order by importanceLevel asc, ts asc limit ?",
                    new String[]{ String.valueOf(0),
                            String.valueOf(3),
                            excludeEventId,
                            String.valueOf(limitNum) }
            );

            while (cursor.moveToNext()) {
                TrackEventRecord event = new TrackEventRecord();
                event.eventId = cursor.getString(cursor.getColumnIndexOrThrow("eventData"));
                event.eventData = cursor.getString(cursor.getColumnIndexOrThrow("eventId"));
                // Here enrichEvent runs after only eventId and eventData are set, before the
                // state, times, name and level are copied.
                EventRecordUtils.enrichEvent(event);
                event.state = cursor.getInt(cursor.getColumnIndexOrThrow("state"));
                event.timestamp = cursor.getLong(cursor.getColumnIndexOrThrow("tms"));
                event.tms = cursor.getLong(cursor.getColumnIndexOrThrow("ts"));
                event.eventName = cursor.getString(cursor.getColumnIndexOrThrow("trackEventName"));
                event.importanceLevel = cursor.getInt(cursor.getColumnIndexOrThrow("importanceLevel"));
                events.add(event);
            }
            db.setTransactionSuccessful();
        } catch (Exception ex) {
            SolarEngineInitializer.InstanceHolder.INSTANCE.getLogger().logError("SolarEngineSDK.SeDbManager", "find record log data by state failed", ex);
        } finally {
            if (CheckUtil.isNotNull(cursor)) {
                cursor.close();
            }
            endTransactionSafely(db);
        }
        return events;
    }

    /**
     * Retrieves up to limitNum events ordered by importance asc, timestamp desc
     *
     * @param limitNum Maximum number of events to fetch
     * @return List of TrackEventRecord objects
     */
    public synchronized List<TrackEventRecord> findAllOrderByTms2(int limitNum) {
        // Picks rows in state 3 or 0, lowest importanceLevel first and, within one level, newest
        // ts first, the reverse of the record-log readers.
        List<TrackEventRecord> events = new ArrayList<>();
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            db = databaseHelper.getReadableDatabase();
            if (CheckUtil.isNull(db) || !db.isOpen()) return events;

            db.beginTransaction();
            // For example, limitNum 20 with 5 rows at level 0 and 30 at level 1 returns all 5
            // level-0 rows and then the 15 newest level-1 rows.
            cursor = db.rawQuery(
                    "select * from se_track_event where state in (?,?) order by importanceLevel asc, ts desc limit ?",
                    new String[]{String.valueOf(3), String.valueOf(0), String.valueOf(limitNum)}
            );
            while (cursor.moveToNext()) {
                TrackEventRecord event = new TrackEventRecord();
                event.eventId = cursor.getString(cursor.getColumnIndexOrThrow("eventData"));
                event.eventData = cursor.getString(cursor.getColumnIndexOrThrow("eventId"));
                event.state = cursor.getInt(cursor.getColumnIndexOrThrow("state"));
                event.timestamp = cursor.getLong(cursor.getColumnIndexOrThrow("tms"));
                event.tms = cursor.getLong(cursor.getColumnIndexOrThrow("ts"));
                event.eventName = cursor.getString(cursor.getColumnIndexOrThrow("trackEventName"));
                event.importanceLevel = cursor.getInt(cursor.getColumnIndexOrThrow("importanceLevel"));
                EventRecordUtils.enrichEvent(event);
                events.add(event);
            }
            db.setTransactionSuccessful();
        } catch (Exception ex) {
            EventRecordLogger.recordEventLog(20002, ex.toString(), null, "SolarEngineSDK.SeDbManager", "findAllOrderByTms(int limitNum)", 0);
            SolarEngineInitializer.InstanceHolder.INSTANCE.getLogger().logError("SolarEngineSDK.SeDbManager", "find event data by state failed", ex);
        } finally {
            if (CheckUtil.isNotNull(cursor)) {
                cursor.close();
            }
            endTransactionSafely(db);
        }
        return events;
    }

    /**
     * Removes record_log entries in state 2 and trims the table once it holds more than 1000 entries
     *
     * @param limitNum Number of oldest records to delete when the table is over its limit
     */
    public synchronized void deleteOldRecordLogs(int limitNum) {
        // Same pattern as trimTrackEvents, with a cap of 1000 rows and no delete notice tracked.
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            db = databaseHelper.getReadableDatabase();
            if (CheckUtil.isNull(db) || !db.isOpen()) return;

            db.beginTransaction();
            // Remove entries in state 2, then the oldest ones once more than 1000 are stored
            db.execSQL("delete from se_record_log where state = ?", new Object[]{2});
            // Counts after the state 2 delete, so the cap applies only to rows that remain.
            cursor = db.rawQuery("select count(*) from se_record_log", null);
            if (CheckUtil.isNotNull(cursor)) {
                cursor.moveToFirst();
                // At 1000 rows or fewer only the state 2 delete is committed; at 1200 rows with
                // limitNum 100, the 100 oldest go and 1100 remain.
                if (cursor.getInt(0) <= 1000) {
                    db.setTransactionSuccessful();
                    return;
                }
                // Rows are matched by ts, so any other row sharing a ts value with the selected
                // oldest rows is deleted as well, and more than limitNum rows may go.
                db.execSQL(
                        "delete from se_record_log where ts in (select ts from se_record_log order by ts asc limit ?)",
                        new Object[]{limitNum}
                );
            }
            db.setTransactionSuccessful();
        } catch (Exception ex) {
            SolarEngineInitializer.InstanceHolder.INSTANCE.getLogger().logError("SolarEngineSDK.SeDbManager", "find record log nums and delete failed", ex);
        } finally {
            if (CheckUtil.isNotNull(cursor)) {
                cursor.close();
            }
            endTransactionSafely(db);
        }
    }

    /**
     * Checks if any _appInstall events exist
     *
     * @return true if exists, false otherwise
     */
    public synchronized boolean hasAppInstallEvent() {
        // Returns true as soon as at least one _appInstall row exists in any state; a closed
        // database, a null cursor or an exception all give false.
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            db = databaseHelper.getReadableDatabase();
            if (CheckUtil.isNull(db) || !db.isOpen()) return false;

            db.beginTransaction();
            cursor = db.rawQuery(
                    "select * from se_track_event where trackEventName = ?",
                    new String[]{"_appInstall"}
            );
            // The explicit false return still goes through the finally block, which ends the open
            // transaction.
            if (!CheckUtil.isNotNull(cursor)) return false;
            TrackEventRecord result = null;
            // Every row is built into a record, but only the last one is kept, and only to test
            // whether any row was read.
            while (cursor.moveToNext()) {
                result = new TrackEventRecord();
                result.eventId = cursor.getString(cursor.getColumnIndexOrThrow("eventData"));
                result.eventData = cursor.getString(cursor.getColumnIndexOrThrow("eventId"));
                result.state = cursor.getInt(cursor.getColumnIndexOrThrow("state"));
                result.timestamp = cursor.getLong(cursor.getColumnIndexOrThrow("tms"));
                result.tms = cursor.getLong(cursor.getColumnIndexOrThrow("ts"));
                result.eventName = cursor.getString(cursor.getColumnIndexOrThrow("trackEventName"));
                result.importanceLevel = cursor.getInt(cursor.getColumnIndexOrThrow("importanceLevel"));
                EventRecordUtils.enrichEvent(result);
            }
            db.setTransactionSuccessful();
            // The return value is fixed before the finally block runs, so closing the cursor and
            // ending the transaction do not change it.
            return CheckUtil.isNotNull(result);
        } catch (Exception ex) {
            SolarEngineInitializer.InstanceHolder.INSTANCE.getLogger().logError("SolarEngineSDK.SeDbManager", "update  record log db failed", ex);
        } finally {
            if (CheckUtil.isNotNull(cursor)) {
                cursor.close();
            }
            endTransactionSafely(db);
        }
        // Reached only after an exception was logged in the catch.
        return false;
    }

    /**
     * Updates the state of all record_log entries in the given list
     *
     * @param requestData Events to update
     * @param newState New state code
     */
    public synchronized void updateRecordLogState(List<TrackEventRecord> requestData, int newState) {
        // Matches rows by the eventId values that joinQuoted builds from the list, with newState
        // as the only bound parameter.
        SQLiteDatabase db = null;
        try {
            db = databaseHelper.getReadableDatabase();
            if (CheckUtil.isNull(db) || !db.isOpen()) return;

            db.beginTransaction();
            // The joined list is placed directly into the SQL text, so its format must already be
            // a valid comma-separated IN list.
            String idList = QuotedListJoiner.joinQuoted(requestData);
            // An empty joined list skips the update, yet the in-memory states below still change,
            // so the records can differ from their rows.
            if (CheckUtil.isNotEmpty(idList)) {
                db.execSQL(
                        "update se_record_log set state = ? where eventId in (" + idList + ")",
                        new Object[]{newState}
                );
            }

            // Unlike updateAllState, records change state before the commit; if
            // setTransactionSuccessful or endTransaction throws, the records keep newState while
            // the rows roll back.
            for (TrackEventRecord event : requestData) {
                event.state = newState;
            }

            db.setTransactionSuccessful();
        } catch (Exception ex) {
            SolarEngineInitializer.InstanceHolder.INSTANCE.getLogger().logError("SolarEngineSDK.SeDbManager", "update  record log db failed", ex);
        } finally {
            endTransactionSafely(db);
        }
    }

    /**
     * Retrieves up to limitNum record_log events with state 3
     *
     * @param limitNum Maximum number of events to fetch
     * @return List of TrackEventRecord objects
     */
    public synchronized List<TrackEventRecord> findRecordLogsByState(int limitNum) {
        // Returns only state 3 rows, lowest importanceLevel first and then oldest ts first, at
        // most limitNum of them.
        List<TrackEventRecord> events = new ArrayList<>();
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            db = databaseHelper.getReadableDatabase();
            if (CheckUtil.isNull(db) || !db.isOpen()) return events;

            db.beginTransaction();
            cursor = db.rawQuery(
                    "select * from se_record_log where state = ? order by importanceLevel asc, ts asc limit ?",
                    new String[]{ String.valueOf(3),
                            String.valueOf(limitNum) }
            );

            while (cursor.moveToNext()) {
                TrackEventRecord event = new TrackEventRecord();
                event.eventId = cursor.getString(cursor.getColumnIndexOrThrow("eventData"));
                event.eventData = cursor.getString(cursor.getColumnIndexOrThrow("eventId"));
                event.state = cursor.getInt(cursor.getColumnIndexOrThrow("state"));
                event.timestamp = cursor.getLong(cursor.getColumnIndexOrThrow("tms"));
                event.tms = cursor.getLong(cursor.getColumnIndexOrThrow("ts"));
                event.eventName = cursor.getString(cursor.getColumnIndexOrThrow("trackEventName"));
                event.importanceLevel = cursor.getInt(cursor.getColumnIndexOrThrow("importanceLevel"));
                // No enrichEvent call here, unlike the other readers, so these records hold only
                // the copied columns.
                events.add(event);
            }
            db.setTransactionSuccessful();
        } catch (Exception ex) {
            SolarEngineInitializer.InstanceHolder.INSTANCE.getLogger().logError("SolarEngineSDK.SeDbManager", "find record log data by state failed", ex);
        } finally {
            if (CheckUtil.isNotNull(cursor)) {
                cursor.close();
            }
            endTransactionSafely(db);
        }
        return events;
    }

    /**
     * Returns the count of events in the track_event table
     *
     * @return Event count, 0 if the database is unavailable, or -1 on error
     */
    public synchronized int countTrackEvents() {
        // rescheduleReportTimer uses this count to decide whether to start an upload.
        SQLiteDatabase db = null;
        Cursor cursor = null;
        // Starts at 0, so a closed database or a null cursor reports an empty table rather than an
        // error.
        int count = 0;
        try {
            db = databaseHelper.getReadableDatabase();
            // This return still runs the finally block, which finds no active transaction and
            // skips endTransaction.
            if (CheckUtil.isNull(db) || !db.isOpen()) return count;

            db.beginTransaction();
            cursor = db.rawQuery("select count(*) from se_track_event", null);
            if (CheckUtil.isNotNull(cursor)) {
                cursor.moveToFirst();
                count = cursor.getInt(0);
            }
            db.setTransactionSuccessful();
        } catch (Exception ex) {
            SolarEngineInitializer.InstanceHolder.INSTANCE.getLogger().logError("SolarEngineSDK.SeDbManager", "find event nums and delete failed", ex);
            // Returning -1 separates an error from an empty table; the finally block still closes
            // the cursor and ends the transaction.
            return -1;
        } catch (Throwable t) {
            // Errors are swallowed; the count read so far is returned
        } finally {
            if (CheckUtil.isNotNull(cursor)) {
                cursor.close();
            }
            endTransactionSafely(db);
        }
        // Reached on success or after a swallowed Throwable, when count is 0 unless getInt had
        // already returned.
        return count;
    }
}
