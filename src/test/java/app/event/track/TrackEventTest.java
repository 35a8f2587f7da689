package app.event.track;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TrackEventTest {

    @Test
    public void specialEventsTakeNoSequenceNumberOthersCountUpPerType() throws Exception {
        JSONObject data = new JSONObject().put("k", "v");
        // the SDK's request-cost event, SDK records and an app quit flagged as such count 0
        assertEquals(0, new TrackEvent(TrackEventType.TRACK_EVENT_TYPE_CUSTOM_EVENT, "sdkRCRequestCost", null, null, data).logCount);
        assertEquals(0, new TrackEvent(TrackEventType.TRACK_EVENT_TYPE_SDK_RECORD, "sesdk_recordLog", null, null, null).logCount);
        TrackEvent quit = new TrackEvent(TrackEventType.TRACK_EVENT_TYPE_APPLICATION_QUIT, "_appEnd", data, null, data, true);
        assertEquals(0, quit.logCount);
        // the six-argument form drops custom and predefined data
        assertNull(quit.customData);
        assertNull(quit.predefinedData);

        // other events take the next number of their type
        TrackEvent first = new TrackEvent(TrackEventType.TRACK_EVENT_TYPE_TIMER_EVENT, "play", null, null, data);
        new TrackEvent(TrackEventType.TRACK_EVENT_TYPE_CUSTOM_EVENT, "tap", null, null, null);
        TrackEvent second = new TrackEvent(TrackEventType.TRACK_EVENT_TYPE_TIMER_EVENT, "play", null, null, null);
        assertEquals(first.logCount + 1, second.logCount);
        assertEquals(data, first.customData);
        // a quit built by the five-argument form is numbered too
        int quitCount = new TrackEvent(TrackEventType.TRACK_EVENT_TYPE_APPLICATION_QUIT, "_appEnd", null, null, null).logCount;
        assertEquals(quitCount + 1, new TrackEvent(TrackEventType.TRACK_EVENT_TYPE_APPLICATION_QUIT, "_appEnd", null, null, null, false).logCount);
    }
}
