/*
 * Tests the exposure tracker's daily cap and its page check by counting the records that collect
 * in EventRecord.cache.
 */
package app.feed.core;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.log.upload.EventDispatcher;
import app.log.upload.EventRecord;

/** The feed's exposure report: at most three a day per tracker, counted again the next day, none without page or scene. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ExposureTrackerTest {

    @Before
    public void eventsWaitInTheBacklog() {
        // With no dispatcher instance, each report is expected to land in the cache, which is
        // emptied so every count starts at zero.
        EventDispatcher.instance = null;
        EventRecord.cache.clear();
    }

    @Test
    public void anExposureIsReportedAtMostThreeTimesADayAndAgainTheNextDay() {
        ExposureTracker tracker = new ExposureTracker(null, "push", "scene", null);
        for (int i = 0; i < 6; i++) {
            tracker.reportExposure("show");
        }
        assertEquals(3, EventRecord.cache.size());

        // Moving the last show time back 86,400,000 ms, one day, lets one more report through.
        tracker.lastShowTime -= 86_400_000L;
        tracker.reportExposure("show");
        assertEquals(4, EventRecord.cache.size());
    }

    @Test
    public void withoutAPageNothingIsReported() {
        // An empty page string stops the report.
        new ExposureTracker(null, "", "scene", null).reportExposure("show");
        assertEquals(0, EventRecord.cache.size());
    }
}
