/*
 * Opens the SQLite database named se_track_event at schema version 3. On first creation it makes
 * two tables with identical columns, se_track_event and se_record_log, then asks the session
 * manager to create its own tables; an upgrade to version 3 asks the session manager again, so
 * older databases gain those tables while keeping their event rows.
 */
package app.tracking.event;

import app.tracking.SolarEngineInitializer;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import sdk.logging.android.output.console.AppLogger;
import sdk.referrer.CheckUtil;

public final class EventDbHelper extends SQLiteOpenHelper {
    public EventDbHelper(Context context) {
        super(context, "se_track_event", null, 3);
    }

    @Override
    public void onCreate(SQLiteDatabase database) {
        // With a null database no tables are made, and the failure is logged only when debug
        // logging is on.
        if (CheckUtil.isNull(database)) {
            if (SolarEngineInitializer.InstanceHolder.INSTANCE.getLogger().debugEnabled) {
                AppLogger.INSTANCE.verboseLegacy("SolarEngineSDK.SeDbHelper", "event table create failed");
                return;
            }
            return;
        }
        database.execSQL("CREATE TABLE IF NOT EXISTS se_track_event(eventId test primary key , eventData test ,ts integer ,state integer ,tms integer,importanceLevel integer,trackEventName test )");
        database.execSQL("CREATE TABLE IF NOT EXISTS se_record_log(eventId test primary key , eventData test ,ts integer ,state integer ,tms integer,importanceLevel integer,trackEventName test )");
        SolarEngineInitializer.InstanceHolder.INSTANCE.sessionManager.createTables();
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        if (!CheckUtil.isNull(database) && newVersion == 3) {
            SolarEngineInitializer.InstanceHolder.INSTANCE.sessionManager.createTables();
        }
    }
}
