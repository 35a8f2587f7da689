package app.log.upload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.ContentValues;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ConfigUtilsTest {

    private static void insert(SQLiteDatabase db, String name) {
        ContentValues values = new ContentValues();
        values.put("name", name);
        db.insert("t", null, values);
    }

    @Test
    public void theStoresTransactionIsKeptOnlyWhenMarkedSuccessful() {
        SQLiteDatabase db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE t (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT)");

        db.beginTransaction();
        insert(db, "kept");
        db.setTransactionSuccessful();
        ConfigUtils.closeQuietly(db);

        db.beginTransaction();
        insert(db, "dropped");
        ConfigUtils.closeQuietly(db);

        assertFalse(db.inTransaction());
        assertEquals(1L, DatabaseUtils.queryNumEntries(db, "t"));
        ConfigUtils.closeQuietly(db);
        db.close();
    }
}
