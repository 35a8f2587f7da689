/*
 * Tests ApiClientProvider, which creates Retrofit services and hands out OkHttp clients, against a
 * MockWebServer rule. MessageApi calls return coroutine Deferred values. await blocks the test
 * thread on a latch until one completes, so results and failures can be read without a coroutine.
 * The cases cover a decoded tab list with its query string and header, an HTTP 500 surfacing as
 * HttpException, and client reuse per flag pair.
 */
package app.network.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Build;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import ads.cpu.feed.ApiResponse;
import ads.cpu.feed.SubmitResult;
import app.activity.tracker.util.AppContextHolder;
import app.data.api.remote.MessageApi;
import kotlinx.coroutines.Deferred;
import okhttp3.OkHttpClient;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import retrofit2.HttpException;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ApiClientProviderTest {
    @Rule
    public final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        AppContextHolder.INSTANCE.init(RuntimeEnvironment.getApplication());
    }

    /**
     * invokeOnCompletion fires on success, failure and cancellation alike, so the latch always
     * opens; the 10-second bound fails the test instead of hanging. The same Deferred is returned
     * so the caller can read its outcome.
     */
    private static <T> Deferred<T> await(Deferred<T> deferred) throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        deferred.invokeOnCompletion(cause -> {
            done.countDown();
            return kotlin.Unit.INSTANCE;
        });
        assertTrue(done.await(10, TimeUnit.SECONDS));
        return deferred;
    }

    /**
     * Each call builds a service against the server's root URL with both flags false.
     */
    private MessageApi api() {
        return ApiClientProvider.INSTANCE.createService(server.url("/").toString(), MessageApi.class, false, false);
    }

    @Test
    public void messageApiLoadsTabsThroughTheProvidedClient() throws Exception {
        server.enqueue(new MockResponse().setBody(
                "{\"errno\":0,\"sid\":\"s1\",\"data\":[{\"name\":\"news\",\"c\":\"1\",\"status\":\"on\"}]}"));

        // getCompleted may only be called once the Deferred is done, which await ensures.
        ApiResponse<List<SubmitResult>> response = await(api().fetchTabs("l", "1.0", "p", "c", "a")).getCompleted();

        assertEquals(0, response.getErrno());
        assertEquals("news", response.getData().get(0).getName());
        RecordedRequest request = server.takeRequest();
        // The five arguments land, in order, as the lsn, appVer, pid, cha and appid query
        // parameters after the fixed path and vgtype.
        assertEquals("/msgApi/v5?vgtype=getTab&lsn=l&appVer=1.0&pid=p&cha=c&appid=a", request.getPath());
        // the client's own header names the Android level
        assertTrue(request.getHeader("StringDecoder_99").contains("" + Build.VERSION.SDK_INT));
    }

    @Test
    public void serverErrorFailsTheDeferred() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(500));

        // getCompletionExceptionOrNull hands back the failure instead of throwing it.
        Throwable error = await(api().fetchTabs("l", "1.0", "p", "c", "a")).getCompletionExceptionOrNull();

        assertTrue(error instanceof HttpException);
        assertEquals(500, ((HttpException) error).code());
    }

    @Test
    public void clientsAreCachedPerRedirectAndOfflineFlags() {
        // Both flags false gives a client that does not follow redirects, as checked below.
        OkHttpClient plain = ApiClientProvider.INSTANCE.getClient(false, false);

        assertSame(plain, ApiClientProvider.INSTANCE.getClient(false, false));
        // Changing only the first flag yields a different client, so clients are held per flag
        // combination rather than shared.
        assertNotSame(plain, ApiClientProvider.INSTANCE.getClient(true, false));
        assertFalse(plain.followRedirects());
    }
}
