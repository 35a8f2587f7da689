/*
 * Checks the HttpClients factory against a local MockWebServer under Robolectric. A Retrofit
 * service built while logging is on decodes JSON and sends its headers. A client made with both
 * flags false hands a 302 back unchanged, and the clients share one cache. The caching client
 * gives an offline answer a four-week lifetime header. Each test calls HttpClients.init with the
 * Robolectric application before asking for a client, and the server rule starts and shuts down
 * around each test.
 */
package app.net.http.client.logging.sink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.os.Build;

import com.vg.nativecodec.NativeStringDecoder;

import app.strings.decode.StringDecoder;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import io.reactivex.rxjava3.core.Single;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import retrofit2.http.GET;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class HttpClientsTest {
    @Rule
    public final MockWebServer server = new MockWebServer();

    /**
     * Target of the JSON decode; the field name title matches the key in the queued body.
     */
    public static class Item {
        String title;
    }

    /**
     * The relative path item resolves against the base URL given to createService, which is why
     * the recorded path is /api/item.
     */
    interface ItemApi {
        @GET("item")
        Single<Item> item();
    }

    @Test
    public void serviceDecodesJsonThroughLoggingClient() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"title\":\"hello\"}").setHeader("Content-Type", "application/json"));
        HttpClients.init(RuntimeEnvironment.getApplication());
        // Switched on before createService, so the service is built while logging is enabled.
        HttpClients.loggingEnabled = true;
        // Retrofit needs a base URL ending in a slash; with /api/ the relative item becomes
        // /api/item rather than replacing the api segment.
        ItemApi api = HttpClients.createService(ItemApi.class, server.url("/api/").toString(), false, false);

        assertEquals("hello", api.item().blockingGet().title);
        // takeRequest returns the request recorded for the call above, so its path and headers can
        // be checked.
        RecordedRequest request = server.takeRequest();
        assertEquals("/api/item", request.getPath());
        // the client's own header names the Android level
        assertTrue(request.getHeader(NativeStringDecoder.decodeString(new byte[]{}, 51)).contains("" + Build.VERSION.SDK_INT));
        // and the logging client adds its own
        assertEquals(NativeStringDecoder.decodeString(new byte[]{}, 189), request.getHeader(NativeStringDecoder.decodeString(new byte[]{}, 86)));

        // a client made without redirects hands the redirect back
        server.enqueue(new MockResponse().setResponseCode(302).setHeader("Location", "/api/other"));
        // With redirects off, OkHttp returns the 302 itself instead of requesting /api/other, so
        // only the one queued answer is used.
        assertEquals(302, HttpClients.getClient(false, false).newCall(new Request.Builder().url(server.url("/api/item")).build()).execute().code());
        // every client writes to the one disk cache
        assertSame(HttpClients.getClient(false, false).cache(), HttpClients.getClient(true, true).cache());
    }

    @Test
    public void theCachingClientKeepsAnswersForFourWeeksWhileOffline() throws Exception {
        HttpClients.init(RuntimeEnvironment.getApplication());
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // A null active network makes the device look offline to any code that asks
        // ConnectivityManager.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        server.enqueue(new MockResponse().setBody("{}"));

        Response response = HttpClients.getClient(true, true).newCall(new Request.Builder().url(server.url("/api/item")).build()).execute();
        // The expected header is the decoded prefix followed by 2419200, which is 28 days times 24
        // hours times 3600 seconds.
        assertEquals(NativeStringDecoder.decodeString(new byte[]{}, 93) + 28 * 24 * 3600,
                response.header(StringDecoder.decodeString(new byte[]{}, 242)));
    }
}
