/*
 * Robolectric tests for the tracker behind each TrackEventType. The tracker turns a TrackEvent
 * into JSON carrying its name, timestamp, type code, app key, properties and custom properties.
 * Before each test, setUp rebuilds the preference store and initializes the tracking singleton
 * with "app-key", which later appears in every payload. The assemble and build helpers route each
 * event through its own type's tracker.
 */
package app.event.track;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import analytics.event.payload.PreferenceStore;
import app.tracking.EventConfig;
import app.tracking.SolarEngineInitializer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EventBuilderTest {

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        // Clearing the cached preferences and building a new store gives every test a fresh store,
        // which the flag and init calls below use.
        PreferenceStore.preferences = null;
        PreferenceStore.instance = new PreferenceStore(app);
        PreferenceStore.putBoolean2("is_pre_init", true);
        // The key given here is what the assembled events report as _appkey.
        SolarEngineInitializer.InstanceHolder.INSTANCE.init(app, "app-key", null,
                new EventConfig(new EventConfig.Builder()), code -> { });
    }

    private static JSONObject build(TrackEventType type, String name) {
        return assemble(new TrackEvent(type, name, null, null, null));
    }

    private static JSONObject assemble(TrackEvent event) {
        // Each event type supplies its own tracker, so the same call yields differently shaped
        // payloads.
        return event.trackEventType.getTracker().assembleEvent(event).trackEventData;
    }

    @Test
    public void eachTrackerNamesAndTypesItsEvent() throws Exception {
        TrackEvent clickEvent = new TrackEvent(TrackEventType.TRACK_EVENT_TYPE_APPLICATION_CLICK, "", null,
                new JSONObject().put("_ad_platform", "csj"), new JSONObject().put("slot", "feed"));
        JSONObject click = assemble(clickEvent);
        assertEquals("_appClick", click.getString("_event_name"));
        // The payload's _ts is the trackTime taken when the event was built.
        assertEquals(clickEvent.trackTime, click.getLong("_ts"));
        assertEquals(3, click.getInt("_event_type"));
        assertEquals("app-key", click.getString("_appkey"));
        assertEquals("csj", click.getJSONObject("properties").getString("_ad_platform"));
        // the app's own values go with it as custom properties
        assertEquals("feed", click.getJSONObject("custom_properties").getString("slot"));

        // A re-engagement event with only custom data still gets its fixed name and timestamp.
        TrackEvent reEngagementEvent = new TrackEvent(TrackEventType.TRACK_EVENT_TYPE_APPLICATION_RE_ENGAGEMENT, "", null,
                null, new JSONObject().put("slot", "push"));
        JSONObject reEngagement = assemble(reEngagementEvent);
        assertEquals("_appReEngagement", reEngagement.getString("_event_name"));
        assertEquals(reEngagementEvent.trackTime, reEngagement.getLong("_ts"));
        assertEquals("push", reEngagement.getJSONObject("custom_properties").getString("slot"));

        // a timer event keeps its own name and is sent as a custom-type event with its duration
        JSONObject timer = build(TrackEventType.TRACK_EVENT_TYPE_TIMER_EVENT, "read_article");
        assertEquals("read_article", timer.getString("_event_name"));
        assertEquals(4, timer.getInt("_event_type"));
        assertTrue(timer.getJSONObject("properties").has("_duration"));
        // only the first event of a name is its first time
        assertTrue(timer.getJSONObject("properties").getBoolean("_is_first_time"));
        // The time zone is written as GMT, a sign, then two-digit hours and minutes, for example
        // GMT+08:00.
        assertTrue(timer.getJSONObject("properties").getString("_time_zone").matches("GMT[+-]\\d\\d:\\d\\d"));
        // A second timer event under the same name reports false for _is_first_time.
        assertFalse(build(TrackEventType.TRACK_EVENT_TYPE_TIMER_EVENT, "read_article")
                .getJSONObject("properties").getBoolean("_is_first_time"));

        // the app end carries the session length the quit timer counted
        TrackEvent quit = new TrackEvent(TrackEventType.TRACK_EVENT_TYPE_APPLICATION_QUIT, "", null, null, null);
        quit.duration = 42000L;
        // The quit event goes through process rather than assembleEvent, and the duration set on
        // the event is carried into its properties unchanged.
        JSONObject end = TrackEventType.TRACK_EVENT_TYPE_APPLICATION_QUIT.getTracker().process(quit).trackEventData;
        assertEquals("_appEnd", end.getString("_event_name"));
        assertEquals(quit.trackTime, end.getLong("_ts"));
        assertEquals(1, end.getInt("_event_type"));
        assertEquals(42000L, end.getJSONObject("properties").getLong("_duration"));
    }
}
