/*
 * Checks the logging path against Robolectric's captured log. AppLogger's tagged loggers write
 * only while RootLogger is enabled, and EventLoggerHost sends events through the logger named by
 * the SettingsStore tag. tearDown disables RootLogger again so that its shared state does not
 * carry into other tests.
 */
package app.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.util.Log;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import app.device.settings.SettingsStore;
import app.log2.RootLogger;
import app.logger.EventLoggerHost;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppLoggerTest {

    @After
    public void tearDown() {
        RootLogger.getInstance().setEnabled(false);
    }

    /**
     * Keeps only captured entries whose tag ends with feed, so other log output does not affect
     * the counts.
     */
    private static List<ShadowLog.LogItem> feedLogs() {
        List<ShadowLog.LogItem> logs = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.tag.endsWith("feed")) {
                logs.add(item);
            }
        }
        return logs;
    }

    @Test
    public void taggedLoggerWritesToLogcatOnlyWhileTheRootLoggerIsEnabled() {
        // The name is given with surrounding spaces. A later lookup with plain "feed" returns this
        // same object, so both names lead to one cached logger.
        AppLogger.TaggedLogger logger = AppLogger.getLogger(" feed ");
        // Written while the root logger is still disabled, so nothing is captured.
        logger.debug("first");
        assertTrue(feedLogs().isEmpty());

        RootLogger.getInstance().setEnabled(true);
        logger.debug("second");
        // fatal is captured at ERROR level, and both enabled messages come out prefixed with a
        // comma.
        logger.fatal("third");

        List<ShadowLog.LogItem> logs = feedLogs();
        assertEquals(2, logs.size());
        assertEquals(Log.DEBUG, logs.get(0).type);
        assertEquals(",second", logs.get(0).msg);
        assertEquals(Log.ERROR, logs.get(1).type);
        assertEquals(",third", logs.get(1).msg);
        assertTrue(AppLogger.getLogger("feed") == logger);
    }

    @Test
    public void eventLoggerHostSendsEachEventThroughTheSettingsLogger() {
        RootLogger.getInstance().setEnabled(true);
        EventLoggerHost.getInstance().sendWithParams("play", java.util.Map.of("id", "7"));

        // Only the newest captured entry is checked: DEBUG level, a tag ending in the settings
        // tag, the event name in the message and the parameter map printed last.
        ShadowLog.LogItem last = ShadowLog.getLogs().get(ShadowLog.getLogs().size() - 1);
        assertEquals(Log.DEBUG, last.type);
        assertTrue(last.tag.endsWith(SettingsStore.INSTANCE.getTag()));
        assertTrue(last.msg.contains("play"));
        assertTrue(last.msg.endsWith("{id=7}"));
    }
}
