package app.tracking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.os.HandlerThread;
import android.os.SystemClock;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

import analytics.event.payload.PreferenceStore;
import app.net.config.ServerRule;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SessionTrackerTest {
    @Rule
    public final ServerRule rule = new ServerRule();
    private final MockWebServer server = rule.server;

    @Before
    public void setUp() throws Exception {
        // the trackers of earlier tests stop refreshing their stored app end before this test stores its own
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread instanceof HandlerThread && thread.getName().startsWith("SE_APPEND_DATA_THREAD")) {
                ((HandlerThread) thread).quit();
                thread.join(5000);
            }
        }
        PreferenceStore.preferences = null;
        PreferenceStore.instance = new PreferenceStore(RuntimeEnvironment.getApplication());
        PreferenceStore.putBoolean2("is_pre_init", true);
    }

    // The tracker's thread stores the app-end snapshot: waits up to 5 s for one that matches.
    private static boolean waitForStored(Predicate<String> matches) throws InterruptedException {
        for (int i = 0; i < 100 && !matches.test(PreferenceStore.getCachedString("se_appEnd_data", "")); i++) {
            Thread.sleep(50);
        }
        return matches.test(PreferenceStore.getCachedString("se_appEnd_data", ""));
    }

    @Test
    public void appEndIsKeptDuringTheSessionAndReportedAfterTheGap() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"status\":0}"));
        SolarEngineInitializer.InstanceHolder.INSTANCE.init(RuntimeEnvironment.getApplication(), "app-key", null,
                new EventConfig(new EventConfig.Builder()), code -> { });
        SessionTracker tracker = SolarEngineInitializer.InstanceHolder.INSTANCE.activityTracker;
        assertNotNull(tracker);

        // the session's app-end event is built and its snapshot stored, then refreshed each second
        tracker.sendDelayedMessage(1002, 0L);
        waitForStored(stored -> stored.startsWith("{\"trackEventData\""));
        JSONObject snapshot = new JSONObject(PreferenceStore.getCachedString("se_appEnd_data", ""));
        assertEquals("_appEnd", snapshot.getJSONObject("trackEventData").getString("_event_name"));
        // a second later the snapshot counts one more second
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        assertTrue(waitForStored(stored -> stored.contains("\"_duration\":2000")));

        // the app goes to the background long after boot: within the session gap from then (30 s
        // before any settings arrive) nothing is reported
        ShadowSystemClock.advanceBy(Duration.ofSeconds(60));
        Robolectric.buildActivity(Activity.class).setup().pause().stop();
        tracker.sendDelayedMessage(1001, 0L);
        assertNull(server.takeRequest(500, TimeUnit.MILLISECONDS));

        // once the session gap has passed, the stored app end is reported
        ShadowSystemClock.advanceBy(Duration.ofSeconds(31));
        tracker.sendDelayedMessage(1001, 0L);
        RecordedRequest request = server.takeRequest(10, TimeUnit.SECONDS);
        assertNotNull(request);
        JSONObject appEnd = new JSONArray(request.getBody().readUtf8()).getJSONObject(0);
        assertEquals("_appEnd", appEnd.getString("_event_name"));
        assertTrue(appEnd.getJSONObject("properties").getLong("_duration") >= 1000L);
        // and a new session's app end takes its place in the store
        String reported = snapshot.getJSONObject("trackEventData").getString("_event_id");
        assertTrue(waitForStored(stored -> stored.contains("_event_id") && !stored.contains(reported)));
    }

    @Test
    public void aStartWithinTheSessionGapOfTheLastExitGoesOnWithTheStoredSession() throws Exception {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(60));
        PreferenceStore.putLong2("exit_app_time", SystemClock.elapsedRealtime() - 5000L);
        PreferenceStore.putString2("se_appEnd_data", new JSONObject().put("trackEventData",
                new JSONObject().put("_session_id", "last-session")).toString());
        SolarEngineInitializer engine = SolarEngineInitializer.InstanceHolder.INSTANCE;
        engine.init(RuntimeEnvironment.getApplication(), "app-key", null,
                new EventConfig(new EventConfig.Builder()), code -> { });
        for (int i = 0; i < 100 && !"last-session".equals(engine.sessionId); i++) {
            Thread.sleep(50);
        }
        assertEquals("last-session", engine.sessionId);
    }

    @Test
    public void anExitStoredBeforeARebootStartsANewSession() throws Exception {
        // the uptime starts again at boot, so the stored exit lies after it
        PreferenceStore.putLong2("exit_app_time", SystemClock.elapsedRealtime() + 5000L);
        PreferenceStore.putString2("se_appEnd_data", new JSONObject().put("trackEventData",
                new JSONObject().put("_session_id", "last-session")).toString());
        SolarEngineInitializer engine = SolarEngineInitializer.InstanceHolder.INSTANCE;
        engine.newSession = false;
        engine.init(RuntimeEnvironment.getApplication(), "app-key", null,
                new EventConfig(new EventConfig.Builder()), code -> { });
        for (int i = 0; i < 100 && !engine.newSession; i++) {
            Thread.sleep(50);
        }
        assertTrue(engine.newSession);
        assertNotEquals("last-session", engine.sessionId);
    }

    @Test
    public void anActivityShownAgainAfterTheSessionGapStartsANewSession() throws Exception {
        SolarEngineInitializer engine = SolarEngineInitializer.InstanceHolder.INSTANCE;
        engine.init(RuntimeEnvironment.getApplication(), "app-key", null,
                new EventConfig(new EventConfig.Builder()), code -> { });
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();

        // back within the gap: the session goes on
        controller.pause().stop();
        String session = engine.sessionId;
        ShadowSystemClock.advanceBy(Duration.ofSeconds(5));
        controller.start().resume();
        assertEquals(session, engine.sessionId);

        // back after 30 s in the background: a new session
        controller.pause().stop();
        ShadowSystemClock.advanceBy(Duration.ofSeconds(31));
        server.enqueue(new MockResponse().setBody("{\"status\":0}"));
        controller.start().resume();
        assertNotEquals(session, engine.sessionId);
        assertEquals(32, engine.sessionId.length());

        // the new session's start event is stored and sent; waiting for it keeps the send from
        // reading the store of the next test's tracker
        String sent = "";
        for (int i = 0; i < 5 && !sent.contains("\"_appStart\""); i++) {
            RecordedRequest request = server.takeRequest(10, TimeUnit.SECONDS);
            assertNotNull(request);
            sent = request.getBody().readUtf8();
        }
        assertTrue(sent.contains("\"_appStart\""));
    }
}
