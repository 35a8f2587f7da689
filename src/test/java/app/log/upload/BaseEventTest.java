/*
 * Robolectric tests for how event records move between a Java object, Android ContentValues, an
 * in-memory SQLite table, a cursor and JSON. Each test fills an event's fields, writes it out with
 * writeToValues or buildJson, and reads it back with readFromCursor or readFromJson on an instance
 * made by clone(). Tables are built either from the record's getTags() list or from its own
 * getCreateSql(). The asserts pin the field values that survive the trip, the column count
 * readFromCursor returns, and the keys buildJson adds or leaves out.
 */
package app.log.upload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.vg.nativecodec.NativeStringDecoder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.core.text.codec.impl.StringDecoder;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BaseEventTest {

    @Test
    public void aCustomEventWithItsSessionFieldsIsWrittenToItsTableAndReadBackInColumnOrder() throws Exception {
        // The constructor is expected to set timestamp itself, since the test never sets it yet
        // compares it after the read.
        CustomEvent event = new CustomEvent("click", new JSONObject().put("k", "v"));
        event.sessionId = "session-1";
        event.userUniqueId = "user-1";
        event.seq = 7L;
        event.eventId = 10001L;
        ContentValues values = new ContentValues();
        event.writeToValues(values);

        // The table needs two more columns than getTags() gives; their names come from
        // StringDecoder with empty input and are used exactly as returned.
        String paramsColumn = app.sdk.common.text.codec.StringDecoder.decode(new byte[]{}, 244);
        String idColumn = app.sdk.common.text.codec.StringDecoder.decode(new byte[]{}, 50);
        List<String> columns = new ArrayList<>(event.getTags());
        columns.add(paramsColumn);
        columns.add(idColumn);
        SQLiteDatabase db = SQLiteDatabase.create(null);
        // The first tag is left out of the declared columns and the _id key is declared instead;
        // the query below still selects every tag, so the first one has to resolve to that key
        // column, which is how read.rowId can equal the returned rowId.
        db.execSQL("CREATE TABLE " + event.getTableName() + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + TextUtils.join(", ", columns.subList(1, columns.size())) + ")");
        long rowId = db.insert(event.getTableName(), null, values);
        // SQLiteDatabase.insert returns -1 on failure, so a positive id shows that every key
        // writeToValues put matches a declared column.
        assertTrue(rowId > 0);

        // The cursor's columns follow the order of the columns list, and readFromCursor reads them
        // by position, so reordering either list would move values into the wrong fields.
        Cursor cursor = db.query(event.getTableName(), columns.toArray(new String[0]), null, null, null, null, null);
        assertTrue(cursor.moveToFirst());
        // The reading instance comes from clone() on a blank event, the same way a stored
        // prototype is copied before reading a row.
        CustomEvent read = (CustomEvent) new CustomEvent("", new JSONObject()).clone();
        // readFromCursor returns a count that is pinned here as 11; in the page test below the
        // same call returns the size of getTags().
        assertEquals(11, read.readFromCursor(cursor));
        cursor.close();
        db.close();
        assertEquals(rowId, read.rowId);
        assertEquals(event.timestamp, read.timestamp);
        assertEquals("session-1", read.sessionId);
        assertEquals("user-1", read.userUniqueId);
        assertEquals(10001L, read.eventId);
        assertEquals("click", read.eventName);
        // Extra data is compared as JSON text, so {"k":"v"} has to come back as the same string
        // rather than as an equal object.
        assertEquals(new JSONObject().put("k", "v").toString(), read.getExtraData());
    }

    /**
     * Checks that readFromJson fills the clone and leaves the prototype as constructed, so one
     * prototype can serve many reads.
     */
    @Test
    public void aStoredPrototypeIsClonedForEachJsonReadAndKeepsItsOwnFields() throws Exception {
        CustomEvent prototype = new CustomEvent("", new JSONObject());
        JSONObject json = new JSONObject().put("session_id", "s-2").put("seq", 3L)
                .put(NativeStringDecoder.decodeString(new byte[]{}, 61), "share");
        // readFromJson returns a BaseEvent, and the next assert checks that it is still the
        // CustomEvent subtype clone() produced.
        BaseEvent read = prototype.clone().readFromJson(json);
        assertTrue(read instanceof CustomEvent);
        assertEquals("s-2", read.sessionId);
        assertEquals(3L, read.seq);
        assertEquals("share", ((CustomEvent) read).eventName);
        // The prototype still has a null session id and an empty name, so the JSON values went
        // only into the copy.
        assertNull(prototype.sessionId);
        assertEquals("", prototype.eventName);
    }

    /**
     * buildJson's session keys have three cases: no session id adds neither key; a session id
     * equal to name adds only the boolean key as true; any other session id adds the second key
     * holding that id.
     */
    @Test
    public void aTrackEventNamesItsSessionOnlyWhenTheSessionIsNotItsOwnName() throws Exception {
        TrackEvent track = new TrackEvent();
        track.name = "page";
        JSONObject none = track.buildJson();
        // With sessionId still null, the boolean key is absent altogether rather than present as
        // false.
        assertFalse(none.has(StringDecoder.decode(new byte[]{}, 196)));

        track.sessionId = "page";
        JSONObject same = track.buildJson();
        assertTrue(same.getBoolean(StringDecoder.decode(new byte[]{}, 196)));
        assertFalse(same.has(NativeStringDecoder.decode(new byte[]{}, 239)));

        track.sessionId = "other";
        assertEquals("other", track.buildJson().getString(NativeStringDecoder.decode(new byte[]{}, 239)));
    }

    @Test
    public void aPageIsWrittenToTheTableItsCreateSqlMakesAndReadBackAsAResumeRecord() {
        TrackingRecord page = new TrackingRecord();
        page.eventType = "MainActivity";
        page.eventName = "SplashActivity";
        // eventTime of -1 together with a timestamp of 0 is the input that must come back with
        // hasNoTimestamp() true after the table round trip.
        page.eventTime = -1L;
        page.setTimestamp(0L);
        SQLiteDatabase db = SQLiteDatabase.create(null);
        // This table comes from the record's own getCreateSql(), so its column set has to match
        // what writeToValues fills and what getTags() queries.
        db.execSQL(page.getCreateSql());
        ContentValues values = new ContentValues();
        page.writeToValues(values);
        long rowId = db.insert(page.getTableName(), null, values);
        assertTrue(rowId > 0);

        Cursor cursor = db.query(page.getTableName(), page.getTags().toArray(new String[0]), null, null, null, null, null);
        assertTrue(cursor.moveToFirst());
        TrackingRecord read = (TrackingRecord) new TrackingRecord().clone();
        assertEquals(page.getTags().size(), read.readFromCursor(cursor));
        cursor.close();

        // a flag column goes in as 1 and comes back set
        CustomEvent2 v3 = new CustomEvent2("tap", true, "{}");
        // The second record type gets its own table in the same open database, so both round trips
        // share one connection until it closes.
        db.execSQL(v3.getCreateSql());
        values.clear();
        v3.writeToValues(values);
        db.insert(v3.getTableName(), null, values);
        cursor = db.query(v3.getTableName(), v3.getTags().toArray(new String[0]), null, null, null, null, null);
        assertTrue(cursor.moveToFirst());
        // Reading into an instance built with false shows that userAction is set by the stored
        // flag, not carried over from the constructor.
        CustomEvent2 readV3 = new CustomEvent2("", false, null);
        readV3.readFromCursor(cursor);
        assertTrue(readV3.userAction);
        cursor.close();
        db.close();
        assertEquals(rowId, read.rowId);
        assertEquals("MainActivity", read.eventType);
        assertEquals("SplashActivity", read.eventName);
        assertTrue(read.hasNoTimestamp());
    }
}
