/*
 * Tests AnalyticsUploader's config fetch and UploadTask's attribution upload against the
 * MockWebServer held by ServerRule. Before each test, the shared PrefsHolder is pointed at a test
 * preferences file, and AnalyticsUploader's static listener is set to route both results and
 * errors into answer, which counts the calls and keeps the last values and exception. tearDown
 * clears the listener. envelope builds server replies in the JSON shape the code reads, so each
 * test can enqueue a success, a refusal, missing data or an HTTP error. Each test then checks what
 * reached the listener and what was stored.
 */
package app.log.upload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.vg.nativecodec.NativeStringDecoder;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.log.callback.listener.ResultListener;
import app.tracking.callback.defaults.DefaultConfig;
import app.util.text.codec.impl.StringDecoder;
import app.net.config.ServerRule;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AnalyticsUploaderTest {
    @Rule
    public final ServerRule rule = new ServerRule();
    /**
     * The rule owns the server; this field only gives it a short name.
     */
    private final MockWebServer server = rule.server;
    private Map<String, String> values;
    private Exception error;
    private int answers;

    @Before
    public void setUp() throws Exception {
        // Mode 0 is Context.MODE_PRIVATE.
        PrefsHolder.prefs = RuntimeEnvironment.getApplication().getSharedPreferences("applog", 0);
        AnalyticsUploader.listener = new ResultListener() {
            @Override
            public void onResult(Map<String, String> v, Exception e) {
                answer(v, e);
            }

            @Override
            public void onError(Map<String, String> v, Exception e) {
                answer(v, e);
            }
        };
    }

    /**
     * Both callbacks land here, so answers counts every reply of either kind, and values and error
     * hold only the latest.
     */
    private void answer(Map<String, String> v, Exception e) {
        values = v;
        error = e;
        answers++;
    }

    @After
    public void tearDown() throws Exception {
        AnalyticsUploader.listener = null;
    }

    // the answer's envelope as ParseResult reads it: code, message and data
    private static String envelope(int code, JSONObject data) throws Exception {
        // The keys come from the decoders at run time. Data is put even when null, and
        // JSONObject.put with a null value removes the key, so envelope(code, null) has no data
        // field.
        return new JSONObject()
                .put(StringDecoder.decode(new byte[]{}, 44), code)
                .put(NativeStringDecoder.decode(new byte[]{}, 128), "")
                .put(NativeStringDecoder.decode(new byte[]{}, 22), data).toString();
    }

    @Test
    public void linkSettingsAreFetchedFromTheServerAndKept() throws Exception {
        // A success envelope, code 0, whose data holds scheme.
        server.enqueue(new MockResponse().setBody(envelope(0, new JSONObject().put("scheme", "dorsalin"))));

        // The handler is on the main looper, which is idled so that anything posted to it runs
        // before the checks.
        AnalyticsUploader.INSTANCE.fetchConfig("links.test", DefaultConfig.defaultConfig, new Handler(Looper.getMainLooper()));
        shadowOf(Looper.getMainLooper()).idle();

        // takeRequest waits up to five seconds; the request must be a GET whose path carries the
        // requested name.
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("GET", request.getMethod());
        assertTrue(request.getPath().contains("links.test"));
        assertEquals(1, answers);
        assertNull(error);
        assertEquals("dorsalin", values.get("scheme"));
        // Besides the server's data, the listener's values carry the requested name under note.
        assertEquals("links.test", values.get("note"));
        // The stored copy, read back under the key the tracking decoder produces, holds the
        // fetched data as JSON.
        String saved = PrefsHolder.prefs.getString(app.tracking.decoder.core.impl.StringDecoder.decodeString(new byte[]{}, 237), null);
        assertEquals("dorsalin", new JSONObject(saved).getString("scheme"));
    }

    @Test
    public void aServerErrorReachesTheListenerAsAnError() throws Exception {
        // An HTTP 500 leads to exactly one answer, with no values and an exception.
        server.enqueue(new MockResponse().setResponseCode(500));

        AnalyticsUploader.INSTANCE.fetchConfig("links.test", DefaultConfig.defaultConfig, new Handler(Looper.getMainLooper()));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, server.getRequestCount());
        assertEquals(1, answers);
        assertNull(values);
        assertNotNull(error);

        // a success without its data is an error too
        server.enqueue(new MockResponse().setBody(envelope(0, null)));
        AnalyticsUploader.INSTANCE.fetchConfig("links.test", DefaultConfig.defaultConfig, new Handler(Looper.getMainLooper()));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, answers);
        assertNotNull(error);
    }

    @Test
    public void anEnabledAttributionIsReportedOnceAndStoredAndARefusalIsAnError() throws Exception {
        server.enqueue(new MockResponse().setBody(envelope(0, new JSONObject().put("enabled", true).put("campaign", "spring"))));
        UploadPayload payload = new UploadPayload();
        payload.setToken("t-1");

        // The task is run directly and no looper is idled, yet the answer is already counted when
        // the checks run.
        new UploadTask(DefaultConfig.defaultConfig, payload, "aid-7", new AnalyticsUploader.ExpiryResetCallback()).run();

        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("POST", request.getMethod());
        // The POST path ends with the id given to the task.
        assertTrue(request.getPath().endsWith("aid-7"));
        assertEquals(1, answers);
        assertEquals("spring", values.get("campaign"));
        // The record stored under the key NativeStringDecoder produces has pending set to false
        // after an enabled reply.
        String saved = PrefsHolder.prefs.getString(NativeStringDecoder.decodeString(new byte[]{}, 200), null);
        assertEquals(false, new JSONObject(saved).getBoolean("pending"));

        // a refusal (code other than 0) reaches the listener as an error
        server.enqueue(new MockResponse().setBody(envelope(1, new JSONObject())));
        // The same payload and id are reused, so only the reply differs from the first run.
        new UploadTask(DefaultConfig.defaultConfig, payload, "aid-7", new AnalyticsUploader.ExpiryResetCallback()).run();
        assertEquals(2, answers);
        assertNull(values);
        assertNotNull(error);

        // and so is a success without its data
        server.enqueue(new MockResponse().setBody(envelope(0, null)));
        new UploadTask(DefaultConfig.defaultConfig, payload, "aid-7", new AnalyticsUploader.ExpiryResetCallback()).run();
        assertEquals(3, answers);
    }
}
