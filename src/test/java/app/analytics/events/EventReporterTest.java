/*
 * Checks that an EventReporter registered in DisplaySettings under a key reports a feed click and
 * a stay time to logcat. The reports follow LifecycleDispatcher creating, binding and destroying
 * the components for that key. Setup gives the RootLogger an AndroidLogPrinter and enables it so
 * ShadowLog captures the lines. Teardown restores the earlier printer and clears the key, since
 * both are shared singletons.
 */
package app.analytics.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import app.activity.tracker.util.AppContextHolder;
import app.auth.login.FeedItem;
import app.data.prefs.LifecycleDispatcher;
import app.log2.AndroidLogPrinter;
import app.log2.Logger2;
import app.log2.RootLogger;
import app.pages.navigation.DisplaySettings;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EventReporterTest {
    private static final String KEY = "feed-key";
    private Logger2 previousPrinter;

    @Before
    public void setUp() {
        AppContextHolder.INSTANCE.init(RuntimeEnvironment.getApplication());
        // The events go to logcat through the root logger; an earlier start may have put xlog there.
        previousPrinter = RootLogger.getInstance().getValue();
        RootLogger.getInstance().setValue(new AndroidLogPrinter());
        RootLogger.getInstance().setEnabled(true);
        // Clearing the key first means the reporter added next is not doubled by one left behind
        // under the same key.
        DisplaySettings.getInstance().removeItems(KEY);
        DisplaySettings.getInstance().addItem(KEY, new EventReporter());
    }

    @After
    public void tearDown() {
        RootLogger.getInstance().setEnabled(false);
        RootLogger.getInstance().setValue(previousPrinter);
        DisplaySettings.getInstance().removeItems(KEY);
    }

    private static List<String> trackerLogs() {
        List<String> logs = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            // Only entries whose tag ends in EventTracker are kept, so other log output from the
            // run does not change the counts asserted below.
            if (item.tag.endsWith("EventTracker")) logs.add(item.msg);
        }
        return logs;
    }

    // A feed click reports the item's title and kind; the stay time is reported on destroy.
    @Test
    public void feedClickAndStayTimeAreReported() {
        LifecycleDispatcher.INSTANCE.createComponents(KEY);
        FeedItem item = new FeedItem();
        item.setTitle("Rain tomorrow");
        item.setType(FeedItem.STYLE_ONE);
        LifecycleDispatcher.INSTANCE.bindComponents(KEY, RuntimeEnvironment.getApplication(), item);
        // The order create, bind, destroy matters: create records the start time that destroy
        // needs, as the second test shows by skipping it.
        LifecycleDispatcher.INSTANCE.destroyComponents(KEY);

        List<String> logs = trackerLogs();
        // Exactly two lines are expected: the click on bind, then the stay time on destroy. The
        // message is passed to assertTrue so a failure prints the actual line.
        assertEquals(2, logs.size());
        assertTrue(logs.get(0), logs.get(0).contains("NativeStringDecoder_179") && logs.get(0).contains("Rain tomorrow")
                && logs.get(0).contains("NativeStringDecoder_45"));
        assertTrue(logs.get(1), logs.get(1).contains("NativeStringDecoder_64"));
    }

    // Without onCreate there is no start time, so destroy reports nothing.
    @Test
    public void destroyWithoutCreateReportsNothing() {
        LifecycleDispatcher.INSTANCE.destroyComponents(KEY);
        assertTrue(trackerLogs().isEmpty());
    }
}
