/*
 * Checks when EventTracker writes its report log. Five onRequest calls leave the report tag's log
 * empty. The sixth call adds exactly one entry.
 */
package ads.adapter.base;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.vg.nativecodec.NativeStringDecoder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EventTrackerTest {

    @Test
    public void sixFailedRequestsAmongTheLastSixteenCallsAreReportedOnce() {
        EventTracker tracker = new EventTracker();
        for (int i = 0; i < 5; i++) {
            tracker.onRequest("load");
        }
        // The tag comes from the same decoder and index the tracker uses, so the check reads the
        // tracker's own log lines.
        String reportTag = NativeStringDecoder.decodeString(new byte[]{}, 167);
        assertEquals(0, ShadowLog.getLogsForTag(reportTag).size());

        tracker.onRequest("load");
        assertEquals(1, ShadowLog.getLogsForTag(reportTag).size());
    }
}
