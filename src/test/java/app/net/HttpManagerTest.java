/*
 * Checks that HttpManager.get2 returns the body of a successful answer and an empty string for a
 * 404, using two queued MockWebServer responses.
 */
package app.net;

import static org.junit.Assert.assertEquals;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class HttpManagerTest {
    @Rule
    public final MockWebServer server = new MockWebServer();

    @Test
    public void getReturnsTheBodyOnlyForSuccessfulAnswers() throws Exception {
        server.enqueue(new MockResponse().setBody("config"));
        // Responses are served in queue order, so /a gets the body and /b gets the 404.
        server.enqueue(new MockResponse().setResponseCode(404).setBody("missing"));
        assertEquals("config", HttpManager.getInstance().get2(server.url("/a").toString()));
        // The 404's body "missing" is not returned; the error gives the empty string.
        assertEquals("", HttpManager.getInstance().get2(server.url("/b").toString()));
    }
}
