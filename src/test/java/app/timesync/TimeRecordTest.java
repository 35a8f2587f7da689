/*
 * Checks TimeRecord.isFresh: a record is fresh while its system time and elapsed realtime agree,
 * stale after the wall clock jumps, and fresh again once a network time is set. It also checks
 * ServerTime's answer before any sync and TimeRecordCodec's refusal of a malformed stored record.
 */
package app.timesync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.activity.tracker.util.AppContextHolder;
import app.prefs.store.PrefsKt;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TimeRecordTest {

    @Test
    public void recordStaysFreshUntilTheWallClockJumps() {
        // The context is set before parseRecord reads stored preferences.
        AppContextHolder.INSTANCE.init(RuntimeEnvironment.getApplication());
        long now = System.currentTimeMillis();
        TimeRecord record = new TimeRecord();
        // Both clocks are read now, so the record starts out consistent.
        record.setSystemTime(now);
        record.setElapsedRealtime(SystemClock.elapsedRealtime());
        assertTrue(record.isFresh());

        // wall clock moved an hour while the elapsed clock did not
        record.setSystemTime(now - 3600000L);
        assertFalse(record.isFresh());
        record.setNetworkTime(now);
        // Setting the network time makes the record fresh again, although its system time is still
        // an hour off.
        assertTrue(record.isFresh());

        // nothing synced yet: the server clock answers 0
        assertEquals(0L, ServerTime.Holder.getInstance().currentTimeMillis());

        // a stored record that is not three fields is dropped
        PrefsKt.putString("time_record", "garbage");
        assertNull(TimeRecordCodec.INSTANCE.parseRecord("time_record"));
    }
}
