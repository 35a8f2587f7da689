/*
 * Checks ChatRepository.fetchPage against a MockWebServer. The server address is put in
 * DisplaySettings' token field for the test and restored afterwards. The suspend call is run with
 * runBlocking, and the returned Resource is checked for success, data and code. A list response
 * becomes a section of items, while an HTTP error, a non-zero errno and an empty list each count
 * as failure.
 */
package app.main.feature.chat.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import ads.cpu.feed.SectionBase;
import app.activity.tracker.util.AppContextHolder;
import app.common.result.Resource;
import app.pages.navigation.DisplaySettings;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ChatRepositoryTest {
    /**
     * As a JUnit rule, the server is started before each test and shut down after it.
     */
    @Rule
    public final MockWebServer server = new MockWebServer();
    private String savedToken;

    @Before
    public void setUp() throws Exception {
        AppContextHolder.INSTANCE.init(RuntimeEnvironment.getApplication());
        // The token setting holds the address the repository calls, so its old value is saved and
        // the setting is pointed at the mock server.
        savedToken = DisplaySettings.getInstance().getToken();
        DisplaySettings.getInstance().setToken(server.url("/").toString());
    }

    @After
    public void tearDown() throws Exception {
        // Restores the saved value so the shared DisplaySettings singleton does not keep the mock
        // address for other tests.
        DisplaySettings.getInstance().setToken(savedToken);
    }

    private Resource<SectionBase> fetch(String keyword, int page) throws Exception {
        ChatRepository repository = new ChatRepository();
        // fetchPage is a suspend function; the lambda passes runBlocking's continuation to it, so
        // this call blocks until a result is returned.
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> repository.fetchPage(keyword, page, cont));
    }

    @Test
    public void keywordPageLoadsItemsFromTheMessageApi() throws Exception {
        // Each enqueued response answers exactly one request, in queue order.
        server.enqueue(new MockResponse().setBody("{\"errno\":0,\"data\":{\"version\":\"1\",\"res\":["
                + "{\"t\":\"First\",\"u\":\"http://localhost/a\",\"f\":\"src\",\"i\":\"\"},"
                + "{\"t\":\"Second\",\"u\":\"http://localhost/b\",\"f\":\"src\",\"i\":\"img\"}]}}"));

        Resource<SectionBase> result = fetch("sports", 1);

        assertTrue(result.isSuccess());
        assertEquals(2, result.getData().getItems().size());
        assertEquals("First", result.getData().getItems().get(0).getTitle());
        // The first item's i field is empty and the second's is "img"; their types are asserted as
        // 0 and 1, and only the second is checked for an image list.
        assertEquals(0, result.getData().getItems().get(0).getType());
        assertEquals(1, result.getData().getItems().get(1).getType());
        assertEquals("http://localhost/b", result.getData().getItems().get(1).getJumpUrl());
        assertEquals(List.of("img"), result.getData().getItems().get(1).getImgList());
        // The requested keyword comes back as the section's channel.
        assertEquals("sports", result.getData().getExtra().getChannel());
        // the app key and version come from the shared request params, which other jobs may have set
        String path = server.takeRequest().getPath();
        // contains is used, so the check does not depend on the values placed between these fixed
        // parts of the query.
        assertTrue(path.contains("vgtype=getMsg&lsn=") && path.contains("&ctype=sports"));
    }

    @Test
    public void serverErrorAndEmptyPageFail() throws Exception {
        // Three failures in turn: an HTTP 500, errno 3 with null data, and errno 0 with an empty
        // list.
        server.enqueue(new MockResponse().setResponseCode(500));
        assertFalse(fetch("sports", 1).isSuccess());

        server.enqueue(new MockResponse().setBody("{\"errno\":3,\"data\":null}"));
        Resource<SectionBase> refused = fetch("sports", 2);
        assertFalse(refused.isSuccess());
        // The errno from the body becomes the resource's code.
        assertEquals(3, refused.getCode());

        server.enqueue(new MockResponse().setBody("{\"errno\":0,\"data\":{\"res\":[]}}"));
        // A well-formed answer with no items still fails, so an empty page is not reported as
        // success.
        assertFalse(fetch("sports", 3).isSuccess());
    }
}
