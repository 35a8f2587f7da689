/*
 * Checks what EventBuilder writes into an event's JSON and when it sends at all. capture appends a
 * processor that copies each outgoing object into sent and returns it unchanged, so the checks
 * read exactly what send produced.
 */
package sdk.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.vg.nativecodec.NativeStringDecoder;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EventBuilderTest {

    /**
     * JUnit makes a new instance per test method, so each test starts with an empty list.
     */
    private final List<JSONObject> sent = new ArrayList<>();

    private EventBuilder capture(EventBuilder builder) {
        return builder.addProcessors(json -> {
            sent.add(json);
            return json;
        });
    }

    @Test
    public void sendCarriesSourceParamsAndExtrasValue() throws Exception {
        // With the static dispatcher cleared, the queued event can be read back from
        // EventRecord.cache.
        app.log.upload.EventDispatcher.instance = null;
        capture(new EventBuilder("feed", "click", null,
                Collections.singletonMap("NativeStringDecoder_206", "from_extras")))
                .putString("category", "news")
                .putInt("count", 3)
                .putLong("duration", 42L)
                .send();
        // the event goes on to the app's event queue under its name (no dispatcher yet: it waits in the backlog)
        app.log.upload.CustomEvent2 queued = (app.log.upload.CustomEvent2) app.log.upload.EventRecord.cache.getLast();
        // The queued name is the NativeStringDecoder index-74 prefix followed by the action,
        // "click".
        assertEquals(NativeStringDecoder.decode(new byte[]{}, 74) + "click", queued.eventName);

        assertEquals(1, sent.size());
        JSONObject params = sent.get(0);
        assertEquals("feed", params.getString("ByteStringDecoder_56"));
        assertEquals("news", params.getString("category"));
        assertEquals(3, params.getInt("count"));
        assertEquals(42L, params.getLong("duration"));
        // no channel given and a source outside both lists: the third sub-pid, and the "no channel" flag
        assertEquals("NativeStringDecoder_175", params.getString("NativeStringDecoder_204"));
        assertEquals("NativeStringDecoder_29", params.getString("ByteStringDecoder_106"));
        assertEquals("from_extras", params.getString("NativeStringDecoder_68"));
    }

    @Test
    public void givenChannelWinsAndEmptyValuesAreSkipped() throws Exception {
        // An explicit channel "ch1" is written as given, and null extras still give the
        // NativeStringDecoder_68 key a value.
        capture(new EventBuilder("NativeStringDecoder_247", "show", "ch1", null))
                .putString("empty", "")
                .send();

        JSONObject params = sent.get(0);
        assertEquals("ch1", params.getString("NativeStringDecoder_204"));
        assertEquals("ByteStringDecoder_254", params.getString("ByteStringDecoder_106"));
        assertEquals("NativeStringDecoder_213", params.getString("NativeStringDecoder_68"));
        // Empty strings are dropped, not stored as empty.
        assertFalse(params.has("empty"));
    }

    @Test
    public void anEventCarriesTheAppsVersionCode() throws Exception {
        // Once the holder has the Robolectric application, the version code in the event is 1.
        app.feed.core.AppContextHolder.init(org.robolectric.RuntimeEnvironment.getApplication());
        capture(new EventBuilder("feed", "show", null, null)).send();
        assertEquals(1, sent.get(0).getInt("ByteStringDecoder_89"));
    }

    @Test
    public void eventWithoutNameIsNotSent() {
        capture(new EventBuilder("feed", "", null, null)).send();
        // An empty name stops send before any processor runs.
        assertEquals(0, sent.size());
    }
}
