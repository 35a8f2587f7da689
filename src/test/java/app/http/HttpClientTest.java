/*
 * Tests the HTTP client and its manager against a local mock server. A form post drops empty
 * fields and returns the status and body. An async get to a shut-down server answers its callback
 * with the manager's unset code. Get parameters appear once each in the request address, both as
 * built by appendParams and as sent by the manager.
 */
package app.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class HttpClientTest {
    @Rule
    public final MockWebServer server = new MockWebServer();

    @Test
    public void postFormSendsNonEmptyFieldsAndReturnsBody() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"ok\":1}"));
        // LinkedHashMap keeps insertion order; the field with an empty value must be left out, so
        // the body is exactly "name=tips".
        Map<String, String> form = new LinkedHashMap<>();
        form.put("name", "tips");
        form.put("empty", "");

        HttpResponse response = new HttpClient().postForm(server.url("/form").toString(), form);

        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("POST", request.getMethod());
        assertEquals("name=tips", request.getBody().readUtf8());
        assertEquals(200, response.getCode());
        assertEquals("{\"ok\":1}", response.getMessage());
    }

    @Test
    public void failedAsyncCallReportsUnsetCode() throws Exception {
        String url = server.url("/gone").toString();
        // The address is taken before the server shuts down, so the request finds nothing
        // listening; the latch lets the test wait up to ten seconds for the callback, whatever
        // thread it runs on.
        server.shutdown();
        CountDownLatch done = new CountDownLatch(1);
        AtomicReference<HttpResponse> result = new AtomicReference<>();

        HttpClientManager.getInstance().getAsync(url, null, response -> {
            result.set(response);
            done.countDown();
        }, "");

        assertTrue(done.await(10, TimeUnit.SECONDS));
        assertEquals(HttpClientManager.unsetCode, result.get().getCode());
    }

    @Test
    public void eachGetParameterGoesIntoTheAddressOnce() throws Exception {
        server.enqueue(new MockResponse().setBody("ok"));
        Map<String, String> params = new LinkedHashMap<>();
        params.put("alpha", "one");
        params.put("beta", "two");

        // A split limit of -1 keeps trailing empty pieces, so the piece count minus one equals the
        // number of times the key occurs; an address holding "alpha" once splits into two pieces,
        // giving 1. The address is passed as the assertion message.
        String url = HttpClient.appendParams("http://localhost/q", params);
        assertEquals(url, 1, url.split("alpha", -1).length - 1);
        // The same parameters are then sent over the wire, and the recorded path must hold each
        // key exactly once.
        HttpClientManager.getInstance().getWithParams(server.url("/q").toString(), params);
        String path = server.takeRequest(5, TimeUnit.SECONDS).getPath();
        assertEquals(path, 1, path.split("alpha", -1).length - 1);
        assertEquals(path, 1, path.split("beta", -1).length - 1);
    }
}
