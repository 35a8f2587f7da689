package app.event.track;

import static org.junit.Assert.assertEquals;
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
        PreferenceStore.preferences = null;
        PreferenceStore.instance = new PreferenceStore(app);
        PreferenceStore.putBoolean2("is_pre_init", true);
        SolarEngineInitializer.InstanceHolder.INSTANCE.init(app, "app-key", null,
                new EventConfig(new EventConfig.Builder()), code -> { });
    }

    private static JSONObject build(TrackEventType type, String name, JSONObject predefined) {
        TrackEvent event = new TrackEvent(type, name, null, predefined, null);
        return type.getTracker().assembleEvent(event).trackEventData;
    }

    @Test
    public void eachTrackerNamesAndTypesItsEvent() throws Exception {
        TrackEvent clickEvent = new TrackEvent(TrackEventType.TRACK_EVENT_TYPE_APPLICATION_CLICK, "", null,
                new JSONObject().put("_ad_platform", "csj"), new JSONObject().put("slot", "feed"));
        JSONObject click = clickEvent.trackEventType.getTracker().assembleEvent(clickEvent).trackEventData;
        assertEquals("_appClick", click.getString("_event_name"));
        assertEquals(3, click.getInt("_event_type"));
        assertEquals("app-key", click.getString("_appkey"));
        assertEquals("csj", click.getJSONObject("properties").getString("_ad_platform"));
        // the app's own values go with it as custom properties
        assertEquals("feed", click.getJSONObject("custom_properties").getString("slot"));

        JSONObject reEngagement = build(TrackEventType.TRACK_EVENT_TYPE_APPLICATION_RE_ENGAGEMENT, "", null);
        assertEquals("_appReEngagement", reEngagement.getString("_event_name"));

        // a timer event keeps its own name and is sent as a custom-type event with its duration
        JSONObject timer = build(TrackEventType.TRACK_EVENT_TYPE_TIMER_EVENT, "read_article", null);
        assertEquals("read_article", timer.getString("_event_name"));
        assertEquals(4, timer.getInt("_event_type"));
        assertTrue(timer.getJSONObject("properties").has("_duration"));

        // the app end carries the session length the quit timer counted
        TrackEvent quit = new TrackEvent(TrackEventType.TRACK_EVENT_TYPE_APPLICATION_QUIT, "", null, null, null);
        quit.duration = 42000L;
        JSONObject end = TrackEventType.TRACK_EVENT_TYPE_APPLICATION_QUIT.getTracker().process(quit).trackEventData;
        assertEquals("_appEnd", end.getString("_event_name"));
        assertEquals(1, end.getInt("_event_type"));
        assertEquals(42000L, end.getJSONObject("properties").getLong("_duration"));
    }
}
