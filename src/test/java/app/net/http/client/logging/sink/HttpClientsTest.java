package app.net.http.client.logging.sink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Build;

import com.vg.nativecodec.NativeStringDecoder;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import io.reactivex.rxjava3.core.Single;
import okhttp3.Request;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import retrofit2.http.GET;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class HttpClientsTest {
    @Rule
    public final MockWebServer server = new MockWebServer();

    public static class Item {
        String title;
    }

    interface ItemApi {
        @GET("item")
        Single<Item> item();
    }

    @Test
    public void serviceDecodesJsonThroughLoggingClient() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"title\":\"hello\"}").setHeader("Content-Type", "application/json"));
        HttpClients.init(RuntimeEnvironment.getApplication());
        HttpClients.loggingEnabled = true;
        ItemApi api = HttpClients.createService(ItemApi.class, server.url("/api/").toString(), false, false);

        assertEquals("hello", api.item().blockingGet().title);
        RecordedRequest request = server.takeRequest();
        assertEquals("/api/item", request.getPath());
        // the client's own header names the Android level
        assertTrue(request.getHeader(NativeStringDecoder.decodeString(new byte[]{}, 51)).contains("" + Build.VERSION.SDK_INT));

        // a client made without redirects hands the redirect back
        server.enqueue(new MockResponse().setResponseCode(302).setHeader("Location", "/api/other"));
        assertEquals(302, HttpClients.getClient(false, false).newCall(new Request.Builder().url(server.url("/api/item")).build()).execute().code());
    }
}
