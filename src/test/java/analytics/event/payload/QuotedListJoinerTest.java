/*
 * Checks QuotedListJoiner.joinQuoted on stored tracking records: it takes each record's id, wraps
 * it in single quotes and joins the ids with commas, skipping null entries, and answers null when
 * no record is left.
 */
package analytics.event.payload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Collections;

import app.tracking.event.TrackEventRecord;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class QuotedListJoinerTest {

    @Test
    public void storedEventsAreQuotedAndJoinedSkippingNullsAndNoneGivesNull() {
        TrackEventRecord first = new TrackEventRecord("{}", "id-1", 0, 1L, 1L, "_appStart", 100);
        TrackEventRecord second = new TrackEventRecord("{}", "id-2", 0, 2L, 2L, "_appEnd", 100);
        // The null in the middle is dropped without leaving an empty slot: three entries give two
        // quoted ids.
        assertEquals("'id-1','id-2'", QuotedListJoiner.joinQuoted(Arrays.asList(first, null, second)));
        // A list holding only null gives null, not an empty string.
        assertNull(QuotedListJoiner.joinQuoted(Collections.singletonList(null)));
    }
}
