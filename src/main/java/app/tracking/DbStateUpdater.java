/*
 * Marks every stored track event whose state is 1 as state 3 in a single transaction on the event
 * table. The dispatcher passed to the constructor is not kept. A failure is recorded under log
 * code 20002 and sent to the error logger.
 */
package app.tracking;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import app.tracking.event.SeDbManager;
import sdk.referrer.CheckUtil;
import analytics.event.payload.EventRecordLogger;

public class DbStateUpdater implements Runnable {
    public DbStateUpdater(TrackEventDispatcher dispatcher) {
    }

    @Override
    public void run() {
        SeDbManager instance = SeDbManager.InstanceHolder.INSTANCE;
        SQLiteDatabase db = null;
        try {
            db = instance.databaseHelper.getReadableDatabase();

            if (!CheckUtil.isNull(db) && db.isOpen()) {
                db.beginTransaction();
                ContentValues values = new ContentValues();
                values.put("state", 3);
                String whereClause = "state = ?";
                String[] whereArgs = {String.valueOf(1)};
                // For example, three rows with state 1 and two with state 2 leave three rows at
                // state 3 and the other two unchanged.
                db.update("se_track_event", values, whereClause, whereArgs);
                db.setTransactionSuccessful();
            }
        } catch (Exception e) {
            EventRecordLogger.recordEventLog(20002, e.toString(), null, "SolarEngineSDK.SeDbManager", "updateAll(int state)", 0);
            SolarEngineInitializer.InstanceHolder.INSTANCE.getLogger()
                    .error("SolarEngineSDK.SeDbManager", "update event db failed", e);
        } finally {
            // This runs on both success and failure, including when db is null or no transaction
            // was begun.
            instance.endTransactionSafely(db);
        }
    }
}
