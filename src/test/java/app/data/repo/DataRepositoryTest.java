/*
 * Runs DataRepository's suspend refreshes against a MockWebServer taken from ServerRule. Each
 * refresh goes through runBlocking and is followed by idling the main looper, so work posted there
 * finishes before the assertions. setUp gives AppContextHolder the application and clears saved
 * preferences, so each test starts without a device copy. The first test checks that a user
 * fetched once is then answered from the saved copy. The second checks that the session fallback
 * request is sent only after 30 minutes have passed.
 */
package app.data.repo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.activity.tracker.util.AppContextHolder;
import app.net.config.ServerRule;
import app.prefs.store.PrefsKt;
import app.timesync.DelayProvider;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DataRepositoryTest {
    @Rule
    public final ServerRule rule = new ServerRule();
    /**
     * Read from the rule when the test is constructed, so requests go to the rule's own server.
     */
    private final MockWebServer server = rule.server;
    private final DataRepository repository = DataRepository.getInstance();

    @Before
    public void setUp() throws Exception {
        AppContextHolder.INSTANCE.init(RuntimeEnvironment.getApplication());
        PrefsKt.clear();
    }

    private boolean refreshUser() throws InterruptedException {
        // The lambda gets the coroutine scope and continuation and hands the continuation to
        // refreshUser, so runBlocking returns its Boolean result.
        boolean done = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> repository.refreshUser(false, cont));
        shadowOf(Looper.getMainLooper()).idle();
        return done;
    }

    private boolean refreshSession() throws InterruptedException {
        boolean done = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> repository.refreshSession(false, cont));
        shadowOf(Looper.getMainLooper()).idle();
        return done;
    }

    @Test
    public void userComesFromTheServerThenFromTheDeviceCopy() throws Exception {
        // The JSON body carries code 200, user id u1 and a nested session whose showWidget value
        // is read back after the refresh.
        server.enqueue(new MockResponse().setBody(
                "{\"code\":200,\"data\":{\"id\":\"u1\",\"session\":{\"showWidget\":\"on\"}}}"));

        assertTrue(refreshUser());
        assertEquals("/api/user", server.takeRequest().getPath());
        assertEquals("on", DataRepository.getCurrentUser().getSession().getShowWidget());

        // the saved copy answers the next refresh: the server is not asked again
        assertTrue(refreshUser());
        assertEquals(1, server.getRequestCount());
        // The saved copy still yields id u1 through the repository's user value.
        assertEquals("u1", repository.getUser().getValue().getData().getId());
    }

    @Test
    public void sessionFallbackOnlyOnceTheTimeoutHasPassed() throws Exception {
        DelayProvider.getInstance().start();
        server.enqueue(new MockResponse().setResponseCode(500).setBody("Internal Server Error"));

        assertTrue(refreshSession());
        // the server failed (its error page is not read as an answer) and the 30 minute timeout has
        // not passed: no fallback request
        assertEquals(1, server.getRequestCount());
        assertEquals("/api/session", server.takeRequest().getPath());
        assertFalse(repository.getSession().getValue().isSuccess());
        // The failed session value still carries the status code 500.
        assertEquals(500, repository.getSession().getValue().getStatusCode());

        // 30 minutes on, the fallback address answers
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(30));
        // Queue order matters: the first 500 answers /api/session, and the second response, with
        // version 3, answers the fallback path.
        server.enqueue(new MockResponse().setResponseCode(500));
        server.enqueue(new MockResponse().setBody("{\"code\":200,\"data\":{\"version\":3}}"));
        assertTrue(refreshSession());
        assertEquals("/api/session", server.takeRequest().getPath());
        assertEquals("/api/session/fallback", server.takeRequest().getPath());
        assertEquals(3, repository.getSession().getValue().getData().getVersion());
    }
}
