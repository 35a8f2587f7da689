/*
 * Tests for the HTTP helpers: fetching settings from a list of addresses, a device-id request with
 * custom headers, and trimming a config URL's query. fetchSettings tries each address in order,
 * posts the given body, and writes what it accepts from the answer into a SettingsStore, clamping
 * or defaulting some values. The tests fix the order of requests, which status stops the loop, and
 * which fields end up in the store and in the static pendingReport.
 */
package app.log.upload;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.vg.nativecodec.NativeStringDecoder;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import app.common.strings.codec.impl.StringDecoder;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class NetworkUtilsTest {
    /**
     * As a rule, the mock server is started before each test and shut down after it.
     */
    @Rule
    public final MockWebServer server = new MockWebServer();

    // the settings answer, keyed the way the engine reads it
    private static String settingsAnswer() throws Exception {
        JSONObject depends = new JSONObject();
        // The dependency object holds one allowed key and one blocked key, each as a one-element
        // array; its key names come from the decoder and are used as returned.
        depends.put(StringDecoder.decode(new byte[]{}, 159), new JSONArray().put("launch"));
        depends.put(StringDecoder.decode(new byte[]{}, 153), new JSONArray().put("spam"));
        JSONObject json = new JSONObject();
        json.put(NativeStringDecoder.decodeString(new byte[]{}, 55), StringDecoder.decode(new byte[]{}, 165));
        json.put(NativeStringDecoder.decodeString(new byte[]{}, 129), StringDecoder.decode(new byte[]{}, 235));
        // Every field name here comes from a decoder and is used as returned; the test asserts
        // only the results of storing these values.
        json.put(StringDecoder.decode(new byte[]{}, 99), 20000);
        json.put(NativeStringDecoder.decodeString(new byte[]{}, 64), 40);
        json.put(NativeStringDecoder.decodeString(new byte[]{}, 76), 30);
        json.put(StringDecoder.decode(new byte[]{}, 105), depends);
        json.put(NativeStringDecoder.decodeString(new byte[]{}, 250), 3600);
        return json.toString();
    }

    @Test
    public void settingsSyncPostsAndClampsWhatTheServerAnswers() throws Exception {
        // The first address answers 404 and the second gets the real answer, so the returned 200
        // shows that a 404 moves on to the next address.
        server.enqueue(new MockResponse().setResponseCode(404));
        server.enqueue(new MockResponse().setBody(settingsAnswer()));
        SettingsStore settings = new SettingsStore();
        // lastTime and attempts start at non-zero values so their reset to 0 can be seen.
        settings.lastTime = 5;
        settings.attempts = 2;
        // pendingReport is static, so it is cleared to make the later read come from this call.
        NetworkUtils.pendingReport = null;

        String[] urls = {server.url("/settings/a").toString(), server.url("/settings/b").toString()};
        assertEquals(200, NetworkUtils.fetchSettings(urls, new byte[]{1, 2}, settings));

        RecordedRequest first = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("POST", first.getMethod());
        assertEquals("/settings/a", first.getPath());
        // The given bytes are posted unchanged as the request body.
        assertArrayEquals(new byte[]{1, 2}, first.getBody().readByteArray());
        assertEquals("/settings/b", server.takeRequest(5, TimeUnit.SECONDS).getPath());
        // retry count out of range is dropped, which stops the retry clock; the threshold falls back
        // to its default, seconds become ms
        assertEquals(0, settings.retryCount);
        assertEquals(0, settings.lastTime);
        assertEquals(0, settings.attempts);
        assertEquals(27, settings.threshold);
        assertEquals(30000L, settings.intervalMs);
        assertEquals(Collections.singleton("launch"), settings.allowedKeys);
        assertEquals(Collections.singleton("spam"), settings.blockedKeys);
        // the answer's expiry is kept for the next launch report
        assertEquals(3600L, NetworkUtils.pendingReport.getLong(NativeStringDecoder.decodeString(new byte[]{}, 243)));
    }

    @Test
    public void serverErrorStopsTheSyncBeforeTheNextAddress() throws Exception {
        // The 500 is answered first; the queued good answer is never fetched, which contrasts with
        // the 404 case above.
        server.enqueue(new MockResponse().setResponseCode(500));
        server.enqueue(new MockResponse().setBody(settingsAnswer()));

        String[] urls = {server.url("/a").toString(), server.url("/b").toString()};
        // A null body and a fresh store are enough for a sync that stops at the first address.
        assertEquals(500, NetworkUtils.fetchSettings(urls, null, new SettingsStore()));
        assertEquals(1, server.getRequestCount());
        assertTrue(NetworkUtils.isServerError(500));
    }

    @Test
    public void anIdRequestCarriesItsHeaders() throws Exception {
        server.enqueue(new MockResponse().setBody("id-1"));
        java.util.HashMap<String, String> headers = new java.util.HashMap<>();
        headers.put("X-Token", "t-1");

        // Only the request is checked here, not what getId returns.
        new DeviceIdFetcher().getId(server.url("/id").toString(), headers);
        assertEquals("t-1", server.takeRequest(5, TimeUnit.SECONDS).getHeader("X-Token"));
    }

    @Test
    public void theConfigAddressKeepsOnlyTheListedQueryKeys() {
        // Query parameters not in the list are dropped, and so is a listed one with an empty
        // value: for aid=1&did=2&os= with aid and os listed, did is dropped for not being listed
        // and os for being empty, which leaves only aid=1.
        assertEquals("https://h.example/conf?aid=1",
                NetworkUtils.filterUrlQuery("https://h.example/conf?aid=1&did=2&os=", new String[]{"aid", "os"}));
    }
}
