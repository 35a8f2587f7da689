/*
 * Points DisplaySettings' token at a MockWebServer URL and checks the feed requests of
 * ContentRepository and RemoteRepository. A default first-page load must hit the expected API
 * path, map each "res" entry's "t" field to an item title, and leave the page readable again
 * through saveMessage for its tab. A channel page request must carry the tab's id as ctype and
 * fails when the server's list is empty. Each test queues one response and takes the recorded
 * request to check what was sent.
 */
package ad.cpu.cache;

import static app.coroutines.Await.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.TimeUnit;

import ads.cpu.feed.SectionBase;
import app.activity.tracker.util.AppContextHolder;
import app.ads.core.util.Resource;
import app.auth.login.LoginSession;
import app.auth.login.NewsTab;
import app.content.repository.ContentRepository;
import app.pages.navigation.DisplaySettings;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** The feed from the app's message server (served here by MockWebServer), with its file cache. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RemoteRepositoryTest {
    /**
     * A success body: errno 0, version "1" and two entries whose t values are expected as item
     * titles in the same order.
     */
    private static final String PAGE = "{\"errno\":0,\"data\":{\"version\":\"1\",\"res\":["
            + "{\"t\":\"First\",\"u\":\"http://127.0.0.1/1\",\"i\":\"\"},"
            + "{\"t\":\"Second\",\"u\":\"http://127.0.0.1/2\",\"i\":\"\"}]}}";

    // one server for the class: the repository builds its API client once, on the first load
    @ClassRule
    public static final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() {
        AppContextHolder.INSTANCE.init(RuntimeEnvironment.getApplication());
        DisplaySettings settings = DisplaySettings.getInstance();
        // The token setting holds the mock server's base URL here, so the repositories' requests
        // reach MockWebServer instead of a real host.
        settings.setToken(server.url("/").toString());
        settings.setAutoRefresh(true);
        // the session id the message server's default page asks for (a hidden string, answered by its marker)
        settings.getResultLiveData().setValue(Resource.success(new LoginSession("StringDecoder_67")));
    }

    @Test
    public void firstPageIsLoadedFromTheServerAndCachedInAFile() throws Exception {
        // One queued response per test; takeRequest below waits up to five seconds and returns
        // null if no request arrived, which would make the path check throw.
        server.enqueue(new MockResponse().setBody(PAGE));
        ContentRepository repository = ContentRepository.getInstance();
        // Empty first argument, null tab and page 1 ask for the default first page; the tab used
        // afterwards is taken from the result's extra.
        Resource<SectionBase> page = await(c -> repository.loadPages("", null, 1, c));

        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertTrue(request.getPath(), request.getPath().startsWith("/qihooApi/v5"));
        assertTrue(page.toString(), page.isSuccess());
        assertEquals("First", page.getData().getItems().get(0).getTitle());

        NewsTab tab = page.getData().getExtra();
        // The stored copy keeps the server's order, so its second item is still "Second".
        SectionBase cached = await(c -> RemoteRepository.getInstance().saveMessage(tab, c));
        assertEquals("Second", cached.getItems().get(1).getTitle());
    }

    @Test
    public void channelPageAsksForItsChannelAndFailsOnAnEmptyList() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"errno\":0,\"data\":{\"version\":\"1\",\"res\":[]}}"));
        // The tab's id "c42" is expected in the request as ctype=c42; page 2 is asked for.
        NewsTab tab = new NewsTab("sports", "c42");
        Resource<SectionBase> page = await(
                c -> RemoteRepository.getInstance().updateMessage("", tab, 2, c));

        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertTrue(request.getPath(), request.getPath().contains("ctype=c42"));
        // Although errno is 0, an empty res list must still give a failed Resource.
        assertFalse(page.isSuccess());
    }
}
