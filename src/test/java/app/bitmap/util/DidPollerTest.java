/*
 * Tests that DidPoller reports exactly one outcome to its listener: success when AppLog's header
 * already holds a device id, and failure once its retries run out. Each test installs a recording
 * listener, posts message 60 to the poller's handler, then idles the Robolectric main looper for
 * five simulated seconds, so every delayed retry posted inside that window runs on the test
 * thread. setUp initialises AppLog, and tearDown removes the device id so a value put by one test
 * cannot reach the next.
 */
package app.bitmap.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bytedance.applog.AppLog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.applog.AppLogInitConfig;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DidPollerTest {

    @Before
    public void setUp() {
        AppLog.init(RuntimeEnvironment.getApplication(), new AppLogInitConfig("1", "test"));
    }

    @After
    public void tearDown() {
        AppLog.getHeader().remove("device_id");
        AppLog.init(RuntimeEnvironment.getApplication(), null);
    }

    private final DidPoller poller = new DidPoller();

    /**
     * The listener is replaced before posting, so the list holds only this poll's outcomes; it
     * stays empty if nothing answers within the five idled seconds.
     */
    private List<Boolean> poll() {
        List<Boolean> results = new ArrayList<>();
        poller.listener = new DidPoller.Listener() {
            @Override
            public void onResult(boolean success) {
                results.add(success);
            }
        };
        poller.handler.sendEmptyMessage(60);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        return results;
    }

    @Test
    public void answersOnceTheDeviceIdArrives() throws Exception {
        AppLog.getHeader().put("device_id", "7001");
        List<Boolean> results = poll();
        assertEquals(1, results.size());
        assertTrue(results.get(0));
    }

    @Test
    public void givesUpAfterTwentyRetriesWithoutDeviceId() {
        List<Boolean> results = poll();
        assertEquals(1, results.size());
        assertEquals(false, results.get(0));
        // The poller must give up inside the five-second window; if the retry limit or delay
        // changes, this count and the idle duration have to stay in agreement.
        assertEquals(21, poller.retryCount);
    }
}
