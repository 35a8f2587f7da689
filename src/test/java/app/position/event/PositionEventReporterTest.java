/*
 * Reports a show and then a click event through PositionEventReporter and reads the parameters of
 * the last recorded event back as JSON. It checks that a value the caller passes under one marker
 * key reaches both events under another marker key.
 */
package app.position.event;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.bytedance.sdk.dp.DPComponentPosition;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Collections;

import app.log.upload.CustomEvent2;
import app.log.upload.EventRecord;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PositionEventReporterTest {

    @Test
    public void theCallersParametersReachTheShowAndTheClickEvent() throws Exception {
        // Nulls the dispatcher's shared instance before any event is sent.
        app.log.upload.EventDispatcher.instance = null;
        // the event builder reads its extra value from the caller's map under a hidden key
        String key = "NativeStringDecoder_206";
        PositionEventReporter.reportShowEvent("show", DPComponentPosition.HOME, "media", null,
                Collections.singletonMap(key, "from_caller"));
        assertEquals("from_caller", lastParams().getString("NativeStringDecoder_68"));

        PositionEventReporter.reportClickEvent("click", DPComponentPosition.HOME, "media", null,
                Collections.singletonMap(key, "clicked"));
        assertEquals("clicked", lastParams().getString("NativeStringDecoder_68"));
    }

    private static JSONObject lastParams() throws Exception {
        // getLast takes the event just reported; it is cast to CustomEvent2, and its paramsJson
        // string is parsed.
        return new JSONObject(((CustomEvent2) EventRecord.cache.getLast()).paramsJson);
    }
}
