/*
 * Drives the install-and-attribution flow against a MockWebServer. The tracker is started with an
 * app key and an install event is tracked. A successful install upload leads to polls of the
 * attribution endpoint, whose answer reaches an AppDataCallback. Each test's dispatcher decides
 * the outcome, and the test checks the PreferenceStore flags, the attribution call count and the
 * request signature. The atomics and latch are written on network threads and read on the test
 * thread.
 */
package app.attribution;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import analytics.event.payload.PreferenceStore;
import analytics.event.payload.SignCipher;
import app.event.track.TrackEvent;
import app.event.track.TrackEventType;
import app.tracking.AnalyticsManager;
import app.tracking.AppDataCallback;
import app.tracking.EventConfig;
import app.tracking.SolarEngineInitializer;
import app.net.config.ServerRule;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AttributionServiceTest {
    @Rule
    public final ServerRule rule = new ServerRule();
    private final MockWebServer server = rule.server;
    /**
     * Counts hits on the attribution endpoint; the default dispatcher uses it to answer the first
     * poll without user data.
     */
    private final AtomicInteger attributionCalls = new AtomicInteger();
    private final AtomicReference<RecordedRequest> attributionRequest = new AtomicReference<>();
    /**
     * Released once by either callback, so the test waits for a success and a failure alike.
     */
    private final CountDownLatch answered = new CountDownLatch(1);
    private final AtomicReference<JSONObject> attribution = new AtomicReference<>();
    private final AtomicInteger failure = new AtomicInteger();

    @Before
    public void setUp() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Requests are told apart by path; anything other than the attribution call gets a
                // plain status 0 body.
                if (request.getPath().endsWith("/attr/v2")) {
                    attributionRequest.set(request);
                    // not ready on the first poll, the user data on the next
                    return new MockResponse().setBody(attributionCalls.incrementAndGet() == 1
                            ? "{\"status\":0,\"data\":{}}"
                            : "{\"status\":0,\"data\":{\"ua_data\":{\"user_data\":{\"channel_name\":\"feed\"}}}}");
                }
                return new MockResponse().setBody("{\"status\":0}");
            }
        });
        Application app = RuntimeEnvironment.getApplication();
        // Both static fields are reset here so each test starts from a freshly built
        // PreferenceStore.
        PreferenceStore.preferences = null;
        PreferenceStore.instance = new PreferenceStore(app);
        PreferenceStore.putBoolean2("is_pre_init", true);
    }

    /** Starts the tracker with a listener for the attribution answer, tracks the install and waits for the answer. */
    private void trackInstallAndAwaitAttribution() throws InterruptedException {
        EventConfig config = new EventConfig(new EventConfig.Builder());
        config.listener = new AppDataCallback() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                attribution.set(jsonObject);
                answered.countDown();
            }

            @Override
            public void onFailure(int errorCode) {
                failure.set(errorCode);
                answered.countDown();
            }
        };
        // The last argument is a no-op init callback. The config carrying the listener is what
        // routes the attribution answer back to this test.
        SolarEngineInitializer.InstanceHolder.INSTANCE.init(RuntimeEnvironment.getApplication(), "app-key", null, config, code -> { });

        // the install event is stored and sent; its success asks for attribution
        AnalyticsManager.Holder.INSTANCE.track(new TrackEvent(TrackEventType.TRACK_EVENT_TYPE_APPLICATION_INSTALL, "", null, null, null));
        // 20 seconds covers the upload and at least two polls; a false result means neither
        // callback ran.
        assertTrue(answered.await(20, TimeUnit.SECONDS));
    }

    @Test
    public void sentInstallAsksForAttributionAndPollsUntilUserData() throws Exception {
        trackInstallAndAwaitAttribution();
        assertNotNull(attribution.get());
        assertEquals("feed", attribution.get().getString("channel_name"));
        // Two calls are expected: the first answer has empty data and is polled again, and the
        // second carries user_data.
        assertEquals(2, attributionCalls.get());
        assertTrue(PreferenceStore.getBoolean("install_send", false));
        // The success path expects install_state 202, while both failure tests below expect 102.
        assertEquals(202, PreferenceStore.getInt("install_state", 0));
        // The attribution object is also cached as a string, compared here by its toString form.
        assertEquals(attribution.get().toString(), PreferenceStore.getCachedString("attribution_cache", ""));
        // the request is signed over the app key, distinct id and time
        JSONObject body = new JSONObject(attributionRequest.get().getBody().readUtf8());
        assertEquals("app-key", body.getString("_appkey"));
        // The signed text joins the four fields as key=value pairs in this fixed order. The
        // signature header must equal SignCipher.sign of that text with the app key.
        String signed = "_appkey=app-key&_distinct_id=" + body.getString("_distinct_id")
                + "&_distinct_id_type=" + body.getString("_distinct_id_type") + "&_ts=" + body.getString("_ts");
        assertEquals(SignCipher.sign(signed, "app-key"), attributionRequest.get().getHeader("signature"));
    }

    @Test
    public void aFinalAttributionStatusGoesToTheListenerAndEndsThePolling() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().endsWith("/attr/v2")) {
                    attributionCalls.incrementAndGet();
                    // Every poll gets status 2001; the listener receives it as the failure code,
                    // and the count of 1 shows no second poll followed.
                    return new MockResponse().setBody("{\"status\":2001}");
                }
                return new MockResponse().setBody("{\"status\":0}");
            }
        });
        trackInstallAndAwaitAttribution();
        assertEquals(2001, failure.get());
        assertEquals(1, attributionCalls.get());
    }

    @Test
    public void aFailedInstallUploadIsMarkedAsFailedAndStaysUnsent() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Every request fails with 500, including the install upload, so attribution is
                // never requested.
                return new MockResponse().setResponseCode(500);
            }
        });
        SolarEngineInitializer.InstanceHolder.INSTANCE.init(RuntimeEnvironment.getApplication(), "app-key", null,
                new EventConfig(new EventConfig.Builder()), code -> { });

        AnalyticsManager.Holder.INSTANCE.track(new TrackEvent(TrackEventType.TRACK_EVENT_TYPE_APPLICATION_INSTALL, "", null, null, null));

        // Polls up to 200 times at 50 ms, about 10 seconds, for install_state to reach 102.
        for (int i = 0; i < 200 && PreferenceStore.getInt("install_state", 0) != 102; i++) {
            Thread.sleep(50);
        }
        assertEquals(102, PreferenceStore.getInt("install_state", 0));
        assertFalse(PreferenceStore.getBoolean("install_send", false));
        assertEquals(0, attributionCalls.get());
    }

    @Test
    public void anUnreadableAnswerToTheInstallUploadLeavesItUnsent() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().endsWith("/attr/v2")) {
                    attributionCalls.incrementAndGet();
                }
                // An HTML body cannot be parsed as JSON; the test expects it to be treated like a
                // failed upload.
                return new MockResponse().setBody("<html>busy</html>");
            }
        });
        SolarEngineInitializer.InstanceHolder.INSTANCE.init(RuntimeEnvironment.getApplication(), "app-key", null,
                new EventConfig(new EventConfig.Builder()), code -> { });

        AnalyticsManager.Holder.INSTANCE.track(new TrackEvent(TrackEventType.TRACK_EVENT_TYPE_APPLICATION_INSTALL, "", null, null, null));

        // Waits for install_state to change from 0, then sleeps another 500 ms so any further
        // state change or attribution call would show in the assertions.
        for (int i = 0; i < 200 && PreferenceStore.getInt("install_state", 0) == 0; i++) {
            Thread.sleep(50);
        }
        Thread.sleep(500);
        assertEquals(102, PreferenceStore.getInt("install_state", 0));
        assertFalse(PreferenceStore.getBoolean("install_send", false));
        assertEquals(0, attributionCalls.get());
    }
}
