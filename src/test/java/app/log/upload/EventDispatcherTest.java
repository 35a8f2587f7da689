/*
 * Robolectric tests that drive the event engine from start to upload against a mock HTTP server.
 * Most tests build an EventDispatcher through start(), optionally with its worker running, and
 * then call upload, register, verify and settings-sync tasks directly. Several pieces of state are
 * process-wide: the SDK header and observers, EventDispatcher.instance, the static EventRecord
 * caches and ListenerHub's listeners, so tearDown resets them after each test. The engine runs its
 * own looper threads, and waitFor advances the paused main looper clock while polling, so asserts
 * run only once background work has shown up in the store.
 */
package app.log.upload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.bytedance.applog.AppLog;
import com.bytedance.applog.migrate.MigrateDetectorActivity;
import com.vg.nativecodec.NativeStringDecoder;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.applog.AppLogInitConfig;
import app.common.strings.codec.impl.StringDecoder;
import app.net.config.ServerRule;
import app.tracking.callback.Reporter;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EventDispatcherTest {
    @Rule
    public final ServerRule rule = new ServerRule();
    /**
     * The rule is declared first, so its server exists when this field is initialized and is the
     * same instance the rule manages.
     */
    private final MockWebServer server = rule.server;
    private Application application;
    /**
     * Every dispatcher a test makes is kept here so tearDown can stop its loopers.
     */
    private final ArrayList<EventDispatcher> started = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        application = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() throws Exception {
        // the engine's threads outlive the test: stop them before the server goes
        for (EventDispatcher dispatcher : started) {
            // Some tests swap workHandler onto the main looper, which must not be quit, so only a
            // worker thread's own looper is quit here.
            if (dispatcher.workHandler != null && dispatcher.workHandler.getLooper() != android.os.Looper.getMainLooper()) {
                dispatcher.workHandler.getLooper().quit();
            }
            dispatcher.getWorkHandlerMain().getLooper().quit();
            dispatcher.uploadManager.handler.getLooper().quit();
        }
        // Clearing the singleton lets the next test's start or AppLogEngine.start build a new
        // engine instead of reusing this one.
        EventDispatcher.instance = null;
        // the SDK's header is process-wide: leave it empty, and the SDK not started, for the next tests
        JSONObject header = AppLog.getHeader();
        // The key list is copied before removing, because removing entries while iterating
        // header.keys() directly would change the map under the iterator.
        for (String key : header == null ? new ArrayList<String>() : toList(header.keys())) {
            header.remove(key);
        }
        // Initializing with a null config leaves the SDK not started for the next test, as the
        // comment above says.
        AppLog.init(application, null);
        // Observers added through observe() end up in this list; without the clear they would keep
        // recording into lists from earlier tests.
        ListenerHub.getInstance().listeners.clear();
    }

    // The engine as AppLogEngine makes it, without the page tracker and, unless asked, without its worker.
    private EventDispatcher start(boolean autoStart) {
        // autoStart decides whether the engine's worker starts; most tests pass false and run its
        // tasks by hand.
        AppLogInitConfig init = new AppLogInitConfig("1", "test");
        init.autoStart = autoStart;
        AppLog.init(application, init);
        // Settings and cached data use two separate named preference files, and the filter config
        // uses a third; all of them stay in the Robolectric app between calls within a test.
        SettingsStore settings = new SettingsStore(application, init,
                application.getSharedPreferences("applog_settings", Context.MODE_PRIVATE),
                application.getSharedPreferences("applog_cache", Context.MODE_PRIVATE));
        EventFilterConfig device = new EventFilterConfig(application, settings,
                application.getSharedPreferences("applog_device", Context.MODE_PRIVATE));
        // The engine is built directly from these parts rather than through AppLogEngine.start, so
        // the page tracker is not attached.
        EventDispatcher dispatcher = new EventDispatcher(application, settings, device);
        started.add(dispatcher);
        return dispatcher;
    }

    // An observer the app adds through the SDK: keeps the device ids it hears, and each config as "changed k".
    private static void observe(ArrayList<String> deviceIds, ArrayList<String> configs) {
        // Only reportError and reportJson record anything: the first argument of reportError is
        // taken as a device id, and each config is saved as its changed flag plus k, for example
        // "true v", or "true " when the config has no k.
        AppLog.addDataObserver(new Reporter() {
            @Override public void reportError(String first, String second, String third) { deviceIds.add(first); }
            @Override public void reportJson(boolean changed, JSONObject config) { configs.add(changed + " " + config.optString("k")); }
            @Override public void reportJsonAsync(boolean changed, JSONObject config) { }
            @Override public void reportWarning(String oldValue, String newValue) { }
            @Override public void reportDetailed(boolean changed, String a, String b, String c, String d, String e, String f) { }
        });
    }

    // The engine's threads wait on the (paused) system clock: it is moved on while waiting.
    private static <T> ArrayList<T> toList(java.util.Iterator<T> it) {
        // Drains the iterator into a new list, which tearDown uses to snapshot header keys before
        // removing them.
        ArrayList<T> list = new ArrayList<>();
        it.forEachRemaining(list::add);
        return list;
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Polls up to 100 times; each round moves the main looper clock 200 ms and sleeps 50 ms,
        // so it waits at most about 5 s of real time and 20 s of looper time. On timeout it
        // returns quietly and the assert that follows reports the failure.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
    }

    /**
     * Goes through the real AppLogEngine.start path, including the page tracker, so showing and
     * pausing an activity writes page records and a session start.
     */
    @Test
    public void theEngineStartStoresTheShownActivitysPagesWithTheSessionStart() throws Exception {
        // The singleton is cleared first so that start builds a new engine for this test.
        EventDispatcher.instance = null;
        EventDispatcher dispatcher = AppLogEngine.start(application, new AppLogInitConfig("1", "test"));
        assertNotNull(dispatcher);
        started.add(dispatcher);
        assertEquals("1", AppLog.getAid());

        // setup() creates, starts and resumes the activity, and pause() then ends its page, which
        // is what produces the second page row.
        Robolectric.buildActivity(Activity.class).setup().pause();
        String pages = new TrackingRecord().getTableName();
        SQLiteDatabase db = dispatcher.obtainEventStore().databaseHelper.getReadableDatabase();
        // Both page rows are written on the engine's threads, so the test polls until at least two
        // exist before checking the exact count.
        waitFor(() -> DatabaseUtils.queryNumEntries(db, pages) >= 2);
        // the resume record and the page with its time shown
        assertEquals(2L, DatabaseUtils.queryNumEntries(db, pages));
        // a page just created is not marked as shown again
        assertEquals(0L, DatabaseUtils.longForQuery(db, "select max(retry_count) from " + pages, null));
        // The session start lands as a single row in the offline record table.
        assertEquals(1L, DatabaseUtils.queryNumEntries(db, new OfflineRecord().getTableName()));
        assertTrue(dispatcher.sessionManager.hasLaunch);

        // the header collectors run once the worker starts: DeviceIdEvent puts the stored uuid in
        String uuidKey = hiddenstring.HiddenString.marker("StringDecoder", 122);
        waitFor(() -> AppLog.getHeader().has(uuidKey));
        // A 36-character value matches the canonical UUID text form: 32 hex digits and four
        // hyphens.
        assertEquals(36, AppLog.getHeader().optString(uuidKey).length());
    }

    // the send answer, keyed the way NetworkUtils reads it
    private static String sent() throws Exception {
        // Both keys and values come from the decoders with empty input and are used as returned.
        JSONObject json = new JSONObject();
        json.put(NativeStringDecoder.decodeString(new byte[]{}, 55), StringDecoder.decode(new byte[]{}, 165));
        json.put(NativeStringDecoder.decodeString(new byte[]{}, 129), StringDecoder.decode(new byte[]{}, 235));
        return json.toString();
    }

    /**
     * The first upload gets the success body and the second gets a 503, so the test can compare
     * the engine's state after each answer.
     */
    @Test
    public void aBatchGoesToTheConfiguredServerAndAServerErrorHoldsTheNextOnes() throws Exception {
        EventDispatcher dispatcher = start(false);
        server.enqueue(new MockResponse().setBody(sent()));
        server.enqueue(new MockResponse().setResponseCode(503));
        ArrayList<BaseEvent> events = new ArrayList<>();
        events.add(new CustomEvent2("click", false, "{}"));

        assertTrue(dispatcher.uploadEvents(events));
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("POST", request.getMethod());
        // A successful upload leaves the last upload time at 0.
        assertEquals(0L, dispatcher.getLastUploadTime());

        assertFalse(dispatcher.uploadEvents(events));
        // After the 503, uploadEvents returns false and the last upload time becomes positive, and
        // that recorded time is what holds back later batches.
        assertTrue(dispatcher.getLastUploadTime() > 0L);
    }

    @Test
    public void registerRetriesAfterAFailureAndKeepsTheDeviceIdTheServerAnswers() throws Exception {
        EventDispatcher dispatcher = start(false);
        // an observer the app adds through the SDK hears the device id the engine loads
        ArrayList<String> loaded = new ArrayList<>();
        observe(loaded, new ArrayList<>());
        // The task is executed by hand on the test thread, without the engine's worker.
        IdentityTask register = new IdentityTask(dispatcher);
        server.enqueue(new MockResponse().setResponseCode(500));
        server.enqueue(new MockResponse().setBody(new JSONObject().put("device_id", "d-1").toString()));

        // After the 500, execute() counts one failure and returns a next run time 10000 ms (10 s)
        // after lastTime.
        long next = register.execute();
        assertEquals(1, register.failureCount);
        assertEquals(register.lastTime + 10000L, next);

        // reset() is needed before the second execute() for the task to run again right away.
        register.reset();
        next = register.execute();
        assertEquals(0, register.failureCount);
        // On success the failure count returns to 0 and the next run is 21600000 ms after
        // lastTime, which is 6 hours.
        assertEquals(register.lastTime + 21600000L, next);
        assertEquals("d-1", AppLog.getDid());
        // The observer heard the device id exactly once, as the single entry d-1.
        assertEquals(java.util.List.of("d-1"), loaded);
        assertEquals(1, dispatcher.configSync.getEventCount());
        // Two requests in total show that the failed attempt and the retry each made one call.
        assertEquals(2, server.getRequestCount());
    }

    /**
     * Checks both sides of event verify: an event is posted with the task's token, and a refusal
     * from the verify server clears the task through the engine's worker.
     */
    @Test
    public void withEventVerifyOnACustomEventIsSentToTheVerifyServerWithItsToken() throws Exception {
        EventDispatcher dispatcher = start(false);
        dispatcher.setReportTask(new EventVerifyTask(dispatcher, "token-1"));
        server.enqueue(new MockResponse().setBody("{}"));

        dispatcher.reportEvent(new CustomEvent("click", new JSONObject().put("k", "v")));
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("POST", request.getMethod());
        // The token travels in a request header whose name comes from the decoder and is used as
        // returned.
        assertEquals("token-1", request.getHeader(NativeStringDecoder.decodeString(new byte[]{}, 39)));

        // the verify server refuses the token: the engine's worker turns event verify off
        dispatcher.workHandler = new android.os.Handler(android.os.Looper.getMainLooper(), dispatcher);
        // The refusal body nests a false value under a second key; both key names come from the
        // decoder and are used as returned.
        server.enqueue(new MockResponse().setBody(new JSONObject().put(StringDecoder.decode(new byte[]{}, 14),
                new JSONObject().put(StringDecoder.decode(new byte[]{}, 153), false)).toString()));
        dispatcher.reportEvent(new CustomEvent("click", new JSONObject()));
        // The handler installed above uses the dispatcher as its callback on the main looper, so
        // idling that looper runs the message that clears the report task.
        ShadowLooper.idleMainLooper();
        assertNull(dispatcher.getReportTask());
    }

    @Test
    public void settingsSyncKeepsTheConfigTheServerAnswersOnceTheDeviceIsRegistered() throws Exception {
        EventDispatcher dispatcher = start(false);
        // This handler has no callback, so messages the sync task posts to the worker are queued
        // on the main looper and never handled.
        dispatcher.workHandler = new android.os.Handler(android.os.Looper.getMainLooper());
        ConfigSyncTask sync = new ConfigSyncTask(dispatcher);
        JSONObject settings = new JSONObject().put("k", "v");
        // an observer the app adds hears the new config
        ArrayList<String> heard = new ArrayList<>();
        observe(new ArrayList<>(), heard);
        // The success body pairs a status value with the settings object under a second key; all
        // of them come from decoders and are used as returned.
        server.enqueue(new MockResponse().setBody(new JSONObject()
                .put(NativeStringDecoder.decodeString(new byte[]{}, 171), app.common.util.codec.strings.StringDecoder.decodeString(new byte[]{}, 14))
                .put(NativeStringDecoder.decodeString(new byte[]{}, 15), settings).toString()));

        // no device id yet: nothing is asked
        sync.execute();
        // With no device id the task fails before any request is made, so it counts one failure
        // and the server sees nothing.
        assertEquals(1, sync.failureCount);
        assertEquals(0, server.getRequestCount());

        // Once a device id is set, reset() lets the same task run again right away.
        dispatcher.configSync.setValue("device_id", "d-1");
        sync.reset();
        sync.execute();
        assertEquals(0, sync.failureCount);
        assertEquals("POST", server.takeRequest(5, TimeUnit.SECONDS).getMethod());
        assertEquals("v", dispatcher.settingsStore.cachedConfig.optString("k"));
        // The observer got the new config flagged as changed, with k read as v.
        assertEquals(java.util.List.of("true v"), heard);

        // a config of as many keys, but other ones, is a change too
        server.enqueue(new MockResponse().setBody(new JSONObject()
                .put(NativeStringDecoder.decodeString(new byte[]{}, 171), app.common.util.codec.strings.StringDecoder.decodeString(new byte[]{}, 14))
                .put(NativeStringDecoder.decodeString(new byte[]{}, 15), new JSONObject().put("j", "w")).toString()));
        sync.reset();
        sync.execute();
        assertEquals(0, sync.failureCount);
        // The new config has one key, like the old one, but a different key, and it is still
        // reported as changed; "true " records that it has no k.
        assertEquals(java.util.List.of("true v", "true "), heard);
    }

    @Test
    public void aV3EventTheAppSendsThroughAppLogIsStoredByTheEngine() throws Exception {
        EventDispatcher dispatcher = start(false);
        // The event goes in through the public SDK call, not the dispatcher, so this checks the
        // hand-off from the SDK to the engine's store.
        AppLog.onEventV3("click", new JSONObject().put("k", "v"));

        String events = new CustomEvent2(null, false, null).getTableName();
        SQLiteDatabase db = dispatcher.obtainEventStore().databaseHelper.getReadableDatabase();
        waitFor(() -> DatabaseUtils.queryNumEntries(db, events) > 0);
        assertEquals(1L, DatabaseUtils.queryNumEntries(db, events));
    }

    @Test
    public void anEventMadeBeforeTheEngineExistsIsStoredOnceItStarts() throws Exception {
        // The event sits in the static cache before any engine exists; start() must move it into
        // the database and empty the cache.
        EventRecord.cache.add(new CustomEvent2("click", false, "{}"));
        EventDispatcher dispatcher = start(false);

        String events = new CustomEvent2(null, false, null).getTableName();
        SQLiteDatabase db = dispatcher.obtainEventStore().databaseHelper.getReadableDatabase();
        waitFor(() -> DatabaseUtils.queryNumEntries(db, events) > 0);
        assertEquals(1L, DatabaseUtils.queryNumEntries(db, events));
        assertTrue(EventRecord.cache.isEmpty());
    }

    @Test
    public void theMigrationDetectorTheEngineSwitchesOffIsAComponentOfTheApp() throws Exception {
        // Android refuses to change the enabled state of a component the manifest does not declare
        ComponentName detector = new ComponentName(application, MigrateDetectorActivity.class);
        // getActivityInfo throws when the manifest does not declare the component, so getting its
        // name back proves the engine's detector is declared.
        assertEquals(detector.getClassName(), application.getPackageManager().getActivityInfo(detector, 0).name);
    }

    @Test
    public void anEventMadeInAnotherProcessReachesTheMainProcesssBacklogThroughTheCollector() throws Exception {
        // curProcessName is set by reflection so the code under test sees a secondary process,
        // package name plus ":push", without starting one.
        java.lang.reflect.Field name = app.feed.support.ProcessUtils.class.getDeclaredField("curProcessName");
        name.setAccessible(true);
        name.set(null, application.getPackageName() + ":push");
        try {
            EventDispatcher dispatcher = start(false);
            AppLog.onEventV3("click", new JSONObject().put("k", "v"));
            // In that process, the event ends up as JSON text in the static jsonCache instead of
            // in this engine's table.
            waitFor(() -> !EventRecord.jsonCache.isEmpty());
            assertEquals(1, EventRecord.jsonCache.size());
            assertTrue(EventRecord.jsonCache.get(0).contains("click"));
        } finally {
            // Both statics are reset in finally, so a failed assert cannot leave later tests
            // looking like a secondary process or holding a stale cache entry.
            name.set(null, null);
            EventRecord.jsonCache.clear();
        }
    }

    @Test
    public void theLogMergeSettingReadAtEnableMergesALaunchsEventLogsIntoItsPageLog() throws Exception {
        EventDispatcher dispatcher = start(false);
        // The preference key comes from a decoder and is used as returned, and apply() writes it
        // before the engine reads it.
        dispatcher.settingsStore.prefs.edit()
                .putBoolean(app.tracking.callback.codec.text.AdInitListener.decodeKey(new byte[]{}, 147), true).apply();
        // Message 1 is handled on the test thread; this is where the engine reads the merge
        // setting, as the test name says.
        dispatcher.handleMessage(android.os.Message.obtain(null, 1));
        LaunchEvent launch = new LaunchEvent();
        launch.eventLogs = new org.json.JSONArray().put("{}");
        launch.toJson();
        // With merging on, the launch's single event-log entry ends up in pageLog when toJson
        // runs.
        assertEquals(1, launch.pageLog.length());
    }
}
