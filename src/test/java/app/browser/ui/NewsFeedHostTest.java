/*
 * Tests NewsFeedHost.requestChannel against the MockWebServer from ServerRule. With a logged-in
 * session it POSTs the token and keeps the response's data field as the channel id. With no
 * session it sends nothing, and an HTTP 500 leaves the channel id null. Login state travels
 * through the DisplaySettings LiveData, which tearDown resets to null so a session never carries
 * over into another test.
 */
package app.browser.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.activity.tracker.util.AppContextHolder;
import app.ads.core.util.Resource;
import app.auth.login.LoginSession;
import app.net.config.ServerRule;
import app.pages.navigation.DisplaySettings;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class NewsFeedHostTest {
    @Rule
    public final ServerRule rule = new ServerRule();
    /**
     * Taken from the rule in a field initialiser, so this is the same server the rule manages
     * around each test.
     */
    private final MockWebServer server = rule.server;

    @Before
    public void setUp() throws Exception {
        AppContextHolder.INSTANCE.init(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() throws Exception {
        DisplaySettings.getInstance().getResultLiveData().setValue(null);
    }

    /**
     * Publishes a successful Resource holding a session with the given token, which is where
     * requestChannel finds the login.
     */
    private void login(String token) {
        LoginSession session = new LoginSession("session-1");
        session.setToken(token);
        DisplaySettings.getInstance().getResultLiveData().setValue(Resource.success(session));
    }

    /**
     * Work may finish on other threads and post back to the main looper, so each round idles the
     * looper for 50 ms and sleeps 10 ms. It stops once the server has seen the expected number of
     * requests and a channel id is set, or after 1000 rounds; the final idle() runs anything still
     * queued.
     */
    private void runUntil(NewsFeedHost host, int requests) throws InterruptedException {
        for (int i = 0; i < 1000 && (server.getRequestCount() < requests || host.getChannelId() == null); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aLoggedInUserRegistersTheChannelWithItsTokenBeforeTheSdkStarts() throws Exception {
        // The response body {"code":200,"data":"channel-7"} makes "channel-7" the channel id.
        server.enqueue(new MockResponse().setBody(new JSONObject().put("code", 200).put("data", "channel-7").toString()));
        login("token-9");
        NewsFeedHost host = new NewsFeedHost();

        host.requestChannel();
        runUntil(host, 1);

        RecordedRequest request = server.takeRequest(1, TimeUnit.SECONDS);
        assertEquals("POST", request.getMethod());
        // The token travels form-encoded in the POST body.
        assertEquals("token=token-9", request.getBody().readUtf8());
        assertEquals("channel-7", host.getChannelId());
    }

    @Test
    public void noTokenOrARefusedRegistrationLeavesTheChannelEmpty() throws Exception {
        NewsFeedHost host = new NewsFeedHost();
        host.requestChannel();
        // Without a session no request is made, so a single idle() is enough.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, server.getRequestCount());

        server.enqueue(new MockResponse().setResponseCode(500));
        login("token-9");
        host.requestChannel();
        // A plain loop is used rather than runUntil, because runUntil also waits for a channel id
        // that a refused registration never sets, and so would spin all 1000 rounds.
        for (int i = 0; i < 50 && server.getRequestCount() < 1; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, server.getRequestCount());
        assertNull(host.getChannelId());
    }
}
