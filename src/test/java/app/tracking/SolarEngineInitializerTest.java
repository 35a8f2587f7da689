/*
 * Tests the event tracker end to end against the mock server from ServerRule. init checks the
 * pre-init flag and the app key, then reports a result code to its callback. track builds each
 * event on the tracker's thread and stores it in SeDbManager, and a flush or a full batch posts
 * the stored events to the receiver path, deleting them once the receiver answers with a status.
 * Storing and sending run on another thread, so tests poll the store through awaitStoredEvents
 * instead of asserting at once. The initializer, manager, store and preferences are process-wide,
 * so setUp reopens the preference store on each test's application. Debug mode bypasses the store
 * and posts each event straight away.
 */
package app.tracking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import analytics.event.payload.EventTrackUtils;
import analytics.event.payload.PreferenceStore;
import app.event.track.TrackEvent;
import app.event.track.TrackEventType;
import app.tracking.event.SeDbManager;
import app.net.config.ServerRule;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import analytics.event.payload.SignCipher;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SolarEngineInitializerTest {
    @Rule
    public final ServerRule rule = new ServerRule();
    /**
     * The server answers requests with its enqueued responses in order, so each test enqueues one
     * response for every request it expects.
     */
    private final MockWebServer server = rule.server;

    @Before
    public void setUp() throws Exception {
        // the tracker's store is process-wide: open it on this test's application
        PreferenceStore.preferences = null;
        PreferenceStore.instance = new PreferenceStore(RuntimeEnvironment.getApplication());
    }

    @Test
    public void initRefusesWithoutPreInitOrAppId() {
        Application app = RuntimeEnvironment.getApplication();
        // The -1 start value shows whether the callback ran at all, because every code asserted
        // here is 0 or above.
        AtomicInteger result = new AtomicInteger(-1);
        PreferenceStore.putBoolean2("is_pre_init", false);
        SolarEngineInitializer.InstanceHolder.INSTANCE.init(app, "app-key", null,
                new EventConfig(new EventConfig.Builder()), result::set);
        // With the pre-init flag off, init reports 101 before it looks at the app key.
        assertEquals(101, result.get());
        PreferenceStore.putBoolean2("is_pre_init", true);
        SolarEngineInitializer.InstanceHolder.INSTANCE.init(app, "", null,
                new EventConfig(new EventConfig.Builder()), result::set);
        // With pre-init on but an empty app key, the code is 102.
        assertEquals(102, result.get());
    }

    @Test
    public void trackedEventIsStoredThenPostedToTheReceiver() throws Exception {
        // The first flush gets the 500, the second gets the status body; that order sets up the
        // refused send and then the accepted one.
        server.enqueue(new MockResponse().setResponseCode(500));
        server.enqueue(new MockResponse().setBody("{\"status\":0}"));
        Application app = RuntimeEnvironment.getApplication();
        // the pre-init the app start makes before init
        PreferenceStore.putBoolean2("is_pre_init", true);
        AtomicInteger result = new AtomicInteger(-1);
        SolarEngineInitializer.InstanceHolder.INSTANCE.init(app, "app-key", null,
                new EventConfig(new EventConfig.Builder()), result::set);

        // track: the tracker thread builds the event and stores it
        AnalyticsManager.Holder.INSTANCE.track(new TrackEvent(TrackEventType.TRACK_EVENT_TYPE_CUSTOM_EVENT,
                "open_news", null, null, new JSONObject().put("tab", "hot")));
        SeDbManager store = SeDbManager.InstanceHolder.INSTANCE;
        // The store only holds the event once the tracker thread has built it, so this waits
        // before any flush.
        awaitStoredEvents(1);

        // a refused send keeps the event stored, marked failed, for the next send
        AnalyticsManager.Holder.INSTANCE.flush();
        assertNotNull(server.takeRequest(10, TimeUnit.SECONDS));
        // The refused send changes the stored row on the tracker thread, so this polls until the
        // ordered list is readable again.
        for (int i = 0; i < 100 && store.findAllOrderByTms2(10).isEmpty(); i++) {
            Thread.sleep(50);
        }
        assertEquals(3, store.findAllOrderByTms2(10).get(0).state);

        // flush: the stored batch is posted, and removed once the receiver answers with a status
        AnalyticsManager.Holder.INSTANCE.flush();
        RecordedRequest request = server.takeRequest(10, TimeUnit.SECONDS);
        assertNotNull(request);
        assertEquals("/receiver/api/sdk/event", request.getPath());
        // The body is a JSON array of events; the single stored event is its first element.
        JSONObject event = new JSONArray(request.getBody().readUtf8()).getJSONObject(0);
        assertEquals("open_news", event.getString("_event_name"));
        assertEquals("app-key", event.getString("_appkey"));
        assertEquals("hot", event.getJSONObject("custom_properties").getString("tab"));
        // The _si property must equal the signature recomputed by signatureOf from the posted
        // fields.
        assertEquals(signatureOf(event), event.getJSONObject("properties").getString("_si"));
        awaitStoredEvents(0);
        // init reports 0 to its callback when it succeeds.
        assertEquals(0, result.get());
    }

    @Test
    public void aStoredEventMarkedSentIsRemovedByTheNextTrimAndAnUnsentOneStays() throws Exception {
        PreferenceStore.putBoolean2("is_pre_init", true);
        SolarEngineInitializer.InstanceHolder.INSTANCE.init(RuntimeEnvironment.getApplication(), "app-key", null,
                new EventConfig(new EventConfig.Builder()), code -> { });
        SeDbManager store = SeDbManager.InstanceHolder.INSTANCE;
        for (String name : new String[]{"open_news", "open_video"}) {
            AnalyticsManager.Holder.INSTANCE.track(new TrackEvent(TrackEventType.TRACK_EVENT_TYPE_CUSTOM_EVENT,
                    name, null, null, null));
        }
        awaitStoredEvents(2);

        // Only the first of the two stored events gets state 2, so the trim that follows removes
        // it and keeps the other one, leaving a count of 1.
        store.updateAllState(store.findAllOrderByTms2(10).subList(0, 1), 2);
        store.trimTrackEvents(100);
        assertEquals(1, store.countTrackEvents());
    }

    @Test
    public void theThirtiethStoredEventSendsTheStoredBatchWithoutAFlush() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"status\":0}"));
        PreferenceStore.putBoolean2("is_pre_init", true);
        SolarEngineInitializer.InstanceHolder.INSTANCE.init(RuntimeEnvironment.getApplication(), "app-key", null,
                new EventConfig(new EventConfig.Builder()), code -> { });
        for (int i = 1; i <= 29; i++) {
            AnalyticsManager.Holder.INSTANCE.track(new TrackEvent(TrackEventType.TRACK_EVENT_TYPE_CUSTOM_EVENT,
                    "open_news_" + i, null, null, null));
        }
        awaitStoredEvents(29);
        // 29 stored events stay below the batch size, so no request arrives within 300 ms.
        assertNull(server.takeRequest(300, TimeUnit.MILLISECONDS));

        // the settings' bulk size is not known yet: the 30th stored event sends the batch
        AnalyticsManager.Holder.INSTANCE.track(new TrackEvent(TrackEventType.TRACK_EVENT_TYPE_CUSTOM_EVENT,
                "open_news_30", null, null, null));
        RecordedRequest request = server.takeRequest(10, TimeUnit.SECONDS);
        assertNotNull(request);
        // All 30 stored events go out in one array.
        assertEquals(30, new JSONArray(request.getBody().readUtf8()).length());
    }

    // the signature is over the event's ids, name, app key and time, in the keys' order, the visitor id last
    // The tracker's thread stores and removes events: waits up to 5 s for the store to hold this many.
    private static void awaitStoredEvents(int count) throws InterruptedException {
        // The loop tries 100 times at 50 ms; if the count is never reached, the final assertion
        // reports the last count seen.
        SeDbManager store = SeDbManager.InstanceHolder.INSTANCE;
        for (int i = 0; i < 100 && store.countTrackEvents() != count; i++) {
            Thread.sleep(50);
        }
        assertEquals(count, store.countTrackEvents());
    }

    /**
     * Builds "key=value&" for each of the six listed keys that is present and non-empty, in that
     * order, then always "_ts=<ts>&", then "_visitor_id=<id>" with no trailing separator, and
     * signs the result with the app key. For example, an event with only _appkey "app-key",
     * _event_name "open_news" and _ts 5 signs "_appkey=app-key&_event_name=open_news&_ts=5&".
     */
    private static String signatureOf(JSONObject event) {
        StringBuilder signed = new StringBuilder();
        for (String key : new String[] {"_account_id", "_appkey", "_distinct_id", "_event_id", "_event_name", "_session_id"}) {
            // optString gives "" for a missing key, so absent and empty values are skipped alike.
            if (!event.optString(key).isEmpty()) {
                signed.append(key).append('=').append(event.optString(key)).append('&');
            }
        }
        // optLong gives 0 for a missing _ts, so the time part is never left out.
        signed.append("_ts=").append(event.optLong("_ts")).append('&');
        if (!event.optString("_visitor_id").isEmpty()) {
            signed.append("_visitor_id=").append(event.optString("_visitor_id"));
        }
        return SignCipher.sign(signed.toString(), "app-key");
    }

    @Test
    public void inDebugModeAnEventIsSignedAndPostedAtOnceWithoutTheStore() throws Exception {
        // debug mode is the configuration com.zenvavex.SolarEngineChannel starts the tracker with
        server.enqueue(new MockResponse().setBody("{\"status\":0}"));
        Application app = RuntimeEnvironment.getApplication();
        PreferenceStore.putBoolean2("is_pre_init", true);
        EventConfig.Builder builder = new EventConfig.Builder();
        // debug is set on the builder before EventConfig copies it in.
        builder.debug = true;
        SolarEngineInitializer.InstanceHolder.INSTANCE.init(app, "app-key", null, new EventConfig(builder), code -> { });

        AnalyticsManager.Holder.INSTANCE.track(new TrackEvent(TrackEventType.TRACK_EVENT_TYPE_CUSTOM_EVENT,
                "open_news", null, null, new JSONObject().put("tab", "hot")));
        RecordedRequest request = server.takeRequest(10, TimeUnit.SECONDS);
        assertNotNull(request);
        assertEquals("/receiver/api/sdk/event", request.getPath());
        JSONArray sent = new JSONArray(request.getBody().readUtf8());
        assertEquals(1, sent.length());
        JSONObject event = sent.getJSONObject(0);
        assertEquals("open_news", event.getString("_event_name"));
        assertTrue(event.getLong("_ts") > 0);
        assertEquals(signatureOf(event), event.getJSONObject("properties").getString("_si"));
        // Only the debug send adds send_event_duration to the custom properties, which is how this
        // test tells that path from the stored one.
        assertTrue(event.getJSONObject("custom_properties").has("send_event_duration"));
        // The debug event was posted without ever being stored.
        assertEquals(0, SeDbManager.InstanceHolder.INSTANCE.countTrackEvents());

        // the app end the session kept goes out at once too
        server.enqueue(new MockResponse().setBody("{\"status\":0}"));
        // The snapshot has the same shape the session keeps: the event under trackEventData beside
        // a uuid, passed in as a string.
        JSONObject appEnd = new JSONObject().put("_event_name", "_appEnd").put("_ts", 1L)
                .put("properties", new JSONObject().put("_duration", 5000L));
        EventTrackUtils.trackAppEnd(new JSONObject().put("trackEventData", appEnd).put("uuid", "end").toString());
        request = server.takeRequest(10, TimeUnit.SECONDS);
        assertNotNull(request);
        assertEquals("_appEnd", new JSONArray(request.getBody().readUtf8()).getJSONObject(0).getString("_event_name"));
        assertEquals(0, SeDbManager.InstanceHolder.INSTANCE.countTrackEvents());
    }

    @Test
    public void thePagesJsBridgeTakesTheCallbackNameOnlyFromTheSdksScheme() {
        Application app = RuntimeEnvironment.getApplication();
        PreferenceStore.putBoolean2("is_pre_init", true);
        SolarEngineInitializer.InstanceHolder.INSTANCE.init(app, "app-key", null,
                new EventConfig(new EventConfig.Builder()), code -> { });
        // The bridge that pages call is held by the initializer in its reportQueue field.
        JsAppInterface bridge = SolarEngineInitializer.InstanceHolder.INSTANCE.reportQueue;

        bridge.getSEAppData("https://page.example/getSEAppData?funcName=steal");
        // A URL with any other scheme leaves funcName unset, even though it carries a funcName
        // parameter.
        assertEquals(null, bridge.funcName);
        bridge.getSEAppData("sesdk://interface/getSEAppData?funcName=onAppData");
        // With the SDK's own scheme, funcName is taken from the query parameter of that name.
        assertEquals("onAppData", bridge.funcName);
    }

    @Test
    public void theNetworkStatePermissionTheTrackerChecksIsOneTheAppRequests() throws Exception {
        // Android grants no permission the manifest does not request: the tracker warns, its record log counts offline
        Application app = RuntimeEnvironment.getApplication();
        // GET_PERMISSIONS fills requestedPermissions from the merged manifest of the test
        // application.
        String[] requested = app.getPackageManager()
                .getPackageInfo(app.getPackageName(), android.content.pm.PackageManager.GET_PERMISSIONS).requestedPermissions;
        assertTrue(java.util.Arrays.asList(requested).contains(android.Manifest.permission.ACCESS_NETWORK_STATE));
    }
}
