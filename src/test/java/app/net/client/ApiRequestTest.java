/*
 * Checks ApiRequest end to end against a MockWebServer: the request goes out as a POST with its
 * headers and form params. The outcome arrives through a ResponseCallback that records either the
 * body or the failure code in a shared list. Because delivery happens on the main thread,
 * awaitResult polls and idles the Robolectric main looper until a result appears. A handler
 * registered in ServiceRegistry under a decoded key rewrites the URL and hears the outcome, and
 * tearDown empties the registry so the handler cannot affect other tests.
 */
package app.net.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.vg.nativecodec.NativeStringDecoder;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.feed.core.AppContextHolder;
import app.net.model.ResponseHolder;
import app.net.model.ServerAddress;
import app.sdk.core.net.http.request.BaseRequest;
import app.sdk.core.net.http.request.HttpResponse;
import app.sdk.impl.base.core.handler.AdRequestHandler;
import app.service.registry.ServiceRegistry;
import net.callback.ResponseCallback;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import player.base.MediaSourceBase;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ApiRequestTest {
    @Rule
    public final MockWebServer server = new MockWebServer();
    /**
     * Results from callback(): a String body on success or an Integer code on failure; a test that
     * sends twice clears it between requests.
     */
    private final List<Object> results = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        AppContextHolder.init(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() throws Exception {
        // Removes any handler a test put in the registry.
        ServiceRegistry.getInstance().services.clear();
    }

    private ResponseCallback<String> callback() {
        return new ResponseCallback<String>() {
            @Override
            public void onFailure(BaseRequest request, int code, String message, Throwable error) {
                // A failure records only its code, so tests compare results against an Integer.
                results.add(code);
            }

            @Override
            public void onSuccess(BaseRequest request, HttpResponse<String> response) {
                results.add(response.body);
            }
        };
    }

    private void awaitResult() throws InterruptedException {
        // Up to 500 rounds of 10 ms, about 5 seconds in all; the loop stops as soon as a result is
        // recorded.
        for (int i = 0; i < 500 && results.isEmpty(); i++) {
            Thread.sleep(10);
            // Idling runs the callback posted to the main looper, which is what adds to results.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void postsHeadersAndFormParamsAndDeliversTheBodyOnTheMainThread() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"code\":0}"));
        ApiRequest request = new ApiRequest();
        // The path /api/feed is checked on the server side below.
        request.url = server.url("/api/feed").toString();
        request.addHeader("X-Token", "t1");
        request.addParam("category", "news & more");
        // The null value is still sent, as an empty form field.
        request.addParam("empty", null);
        // execute returns before the answer arrives and the callback fires later, hence
        // awaitResult.
        request.execute(callback());
        awaitResult();

        assertEquals("{\"code\":0}", results.get(0));
        RecordedRequest recorded = server.takeRequest();
        assertEquals("POST", recorded.getMethod());
        assertEquals("/api/feed", recorded.getPath());
        assertEquals("t1", recorded.getHeader("X-Token"));
        // The body is URL-decoded so that the space and ampersand in the value can be compared as
        // plain text.
        String form = URLDecoder.decode(recorded.getBody().readUtf8(), StandardCharsets.UTF_8.name());
        assertTrue(form, form.contains("category=news & more"));
        // empty= shows that the null param was sent with an empty value.
        assertTrue(form, form.contains("empty="));
    }

    @Test
    public void anHttpErrorOrAFailedConnectionIsDeliveredAsAFailureWithItsCode() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(503));
        ApiRequest request = new ApiRequest();
        request.url = server.url("/api/feed").toString();
        request.execute(callback());
        awaitResult();

        // The HTTP status, 503 here, is passed as the failure code.
        assertEquals(503, results.get(0));

        // nothing listens any more: the failed connection is a failure too
        server.shutdown();
        results.clear();
        // The same request object is executed a second time.
        request.execute(callback());
        awaitResult();
        // A failed connection has no HTTP status, and -1 is reported instead.
        assertEquals(-1, results.get(0));
    }

    @Test
    public void theRegisteredUrlHandlerRewritesTheAddressAndHearsTheOutcome() throws Exception {
        final List<Object> heard = new ArrayList<>();
        final String rewritten = server.url("/rewritten").toString();
        // The handler is stored in the registry's map under a decoded service name.
        ServiceRegistry.getInstance().services.put(NativeStringDecoder.decodeString(new byte[]{}, 114), new AdRequestHandler() {
            @Override
            public String resolveString(String adUrl) {
                // Every URL is rewritten to /rewritten, whatever it was.
                return rewritten;
            }

            @Override
            public void onAdLoaded(ServerAddress adAddress, ResponseHolder response) {
                // On a successful load, records the address and the response code as one string.
                heard.add(adAddress.url + " " + response.code);
            }

            @Override
            public void onAdError(ServerAddress adAddress, Throwable cause) {
                heard.add(cause);
            }

            @Override
            public AdRequestHandler createHandler(MediaSourceBase mediaSource) {
                // Returns itself, so any handler created from it records to the same list.
                return this;
            }
        });
        server.enqueue(new MockResponse().setBody("ok"));
        ApiRequest request = new ApiRequest();
        // The request names /original, but the server must see /rewritten.
        request.url = server.url("/original").toString();
        request.execute(callback());
        awaitResult();

        assertEquals("ok", results.get(0));
        assertEquals("/rewritten", server.takeRequest().getPath());
        // The handler hears the rewritten URL together with status 200.
        assertEquals(rewritten + " 200", heard.get(0));
    }
}
