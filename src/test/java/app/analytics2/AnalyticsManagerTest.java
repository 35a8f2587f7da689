/*
 * Runs AnalyticsManager against a MockWebServer to check buffering, local storage, batch upload
 * and the config fetch. Setup resets KvStore and sets the private static instance field of four
 * singletons to null by reflection, so each test builds them fresh. The dispatcher answers GET
 * with configBody and anything else with uploadStatus, so tests steer the server by assigning
 * these fields first. Uploads and the fetch finish off the test thread, so the helpers poll with
 * bounded waits.
 */
package app.analytics2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.velraria.probe.DeviceInfo;
import com.vg.nativecodec.NativeStringDecoder;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import app.activity.tracker.util.AppContextHolder;
import app.analytics.store.AnalyticsUploader;
import app.asset.loader.KvStore;
import app.net.ConfigStore;
import app.net.config.ServerRule;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AnalyticsManagerTest {
    @Rule
    public final ServerRule rule = new ServerRule();
    private final MockWebServer server = rule.server;
    /**
     * Status returned to uploads; 200 by default, and a test sets 500 to make the server refuse a
     * batch.
     */
    private int uploadStatus = 200;
    private String configBody = "{}";

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        KvStore.init2(app);
        KvStore.clearAll3();
        DeviceInfo.init(app);
        AppContextHolder.INSTANCE.init(app);
        for (Class<?> c : new Class<?>[]{AnalyticsManager.class, ConfigStore.class, AnalyticsUploader.class, SessionStats.class}) {
            Field f = c.getDeclaredField("instance");
            f.setAccessible(true);
            f.set(null, null);
        }
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if ("GET".equals(request.getMethod())) return new MockResponse().setBody(configBody);
                return new MockResponse().setResponseCode(uploadStatus);
            }
        });
    }

    /**
     * Skips GET requests such as the config fetch and returns the next POST. Null means nothing
     * arrived within 5 seconds, which ends the callers' loops.
     */
    private RecordedRequest nextUpload() throws InterruptedException {
        while (true) {
            RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
            if (request == null || "POST".equals(request.getMethod())) return request;
        }
    }

    private static void waitForCount(long expected) throws InterruptedException {
        // Polls up to 500 times at 20 ms, about 10 seconds, then asserts so a timeout fails with
        // the actual count.
        for (int i = 0; i < 500 && AnalyticsUploader.getInstance().countEvents() != expected; i++) Thread.sleep(20);
        assertEquals(expected, AnalyticsUploader.getInstance().countEvents());
    }

    // Events before the start are buffered; after it they are stored, and the 30th sends the batch,
    // which leaves the store once the server has taken it.
    @Test
    public void eventsAreBufferedStoredAndUploadedInBatches() throws Exception {
        AnalyticsManager manager = AnalyticsManager.getInstance();
        manager.recordEvent(" early ", new HashMap<>());
        // Before initialize, the event is only held in ConfigStore's in-memory eventLog.
        assertEquals(1, ConfigStore.getInstance().eventLog.size());

        manager.initialize(RuntimeEnvironment.getApplication());
        // After 29 events the store holds all 29, one short of the batch size that triggers an
        // upload.
        for (int i = 0; i < 29; i++) manager.recordEvent("evt" + i, new HashMap<>());
        assertEquals(29, AnalyticsUploader.getInstance().countEvents());
        manager.recordEvent("evt29", new HashMap<>());

        RecordedRequest upload = nextUpload();
        JSONArray batch = null;
        while (upload != null && (batch = new JSONArray(upload.getBody().readUtf8())).length() != 30) upload = nextUpload();
        assertTrue("no batch of 30 reached the server", upload != null);
        // each event carries the app's running event count
        String count = "NativeStringDecoder_215";
        // The last and first events of the batch differ by 29 in the running count, consistent
        // with one step per event across 30 events.
        assertEquals(29, batch.getJSONObject(29).getInt(count) - batch.getJSONObject(0).getInt(count));
        // The stored count falls to 0 only after the server has accepted the batch with 200.
        waitForCount(0);
    }

    // A refused upload keeps the events; with the stored switch off events are dropped.
    @Test
    public void refusedUploadKeepsEventsAndSwitchOffDropsThem() throws Exception {
        uploadStatus = 500;
        AnalyticsManager manager = AnalyticsManager.getInstance();
        manager.initialize(RuntimeEnvironment.getApplication());
        for (int i = 0; i < 30; i++) manager.recordEvent("evt" + i, new HashMap<>());
        RecordedRequest upload = nextUpload();
        while (upload != null && new JSONArray(upload.getBody().readUtf8()).length() != 30) upload = nextUpload();
        assertTrue(upload != null);
        // A short pause lets the refused upload finish before checking that all 30 events are
        // still stored.
        Thread.sleep(100);
        assertEquals(30, AnalyticsUploader.getInstance().countEvents());

        // Writing 0 under the decoded key turns the stored switch off, so the next recorded event
        // is not stored and the count stays at 30.
        KvStore.putInt4(NativeStringDecoder.decodeString(new byte[]{}, 166), 0);
        manager.recordEvent("dropped", new HashMap<>());
        assertEquals(30, AnalyticsUploader.getInstance().countEvents());
    }

    // The start loads the config the last run saved, then fetches the config and applies it as a
    // config update: its session id is kept.
    @Test
    public void fetchedConfigIsApplied() throws Exception {
        // The config is saved before the start; the assertion right after initialize shows it is
        // read synchronously into configMap.
        KvStore.putString4("StringDecoder_34", "{\"saved\":\"last run\"}");
        configBody = "{\"NativeStringDecoder_131\":\"\",\"StringDecoder_165\":\"session-7\"}";
        AnalyticsManager.getInstance().initialize(RuntimeEnvironment.getApplication());
        assertEquals("last run", ConfigStore.getInstance().configMap.get("saved"));
        // The fetch is asynchronous, so this polls for up to about 10 seconds for the session id
        // to appear under its key.
        for (int i = 0; i < 500 && KvStore.getString4("NativeStringDecoder_17", "").isEmpty(); i++) Thread.sleep(20);
        assertEquals("session-7", KvStore.getString4("NativeStringDecoder_17", ""));
    }
}
