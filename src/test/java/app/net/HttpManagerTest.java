package app.net;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class HttpManagerTest {

    @Test
    public void getReturnsTheBodyOnlyForSuccessfulAnswers() throws Exception {
        MockWebServer server = new MockWebServer();
        server.enqueue(new MockResponse().setBody("config"));
        server.enqueue(new MockResponse().setResponseCode(404).setBody("missing"));
        server.start();
        try {
            assertEquals("config", HttpManager.getInstance().get2(server.url("/a").toString()));
            assertEquals("", HttpManager.getInstance().get2(server.url("/b").toString()));
        } finally {
            server.shutdown();
        }
    }
}
