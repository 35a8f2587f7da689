/*
 * Tests ContentRepository once a session selects the CPU feed. signIn publishes a LoginSession
 * with CPU_KEY and an auth code through DisplaySettings, after which the active message source is
 * CpuAdRepository. The tests check that page 1 loads items and is cached, that a session with no
 * auth code fails its first page, and that the channel list size depends on the list type. The
 * static await helper takes each suspend call with its continuation c and gives back the result
 * that the assertions read.
 */
package app.content.repository;

import static app.coroutines.Await.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import ad.cpu.cache.CpuAdRepository;
import ads.cpu.feed.SectionBase;
import app.activity.tracker.util.AppContextHolder;
import app.ads.core.util.Resource;
import app.auth.login.LoginSession;
import app.auth.login.NewsTab;
import app.pages.navigation.DisplaySettings;

/** The feed pages the widgets and news lists load: from the Baidu content feed when the session names it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ContentRepositoryTest {
    /** The session id that selects the Baidu content feed (a hidden string, answered by its marker). */
    private static final String CPU_KEY = "StringDecoder_226";

    /**
     * getInstance returns a shared repository, so each test signs in again before using it.
     */
    private final ContentRepository repository = ContentRepository.getInstance();

    @Before
    public void setUp() {
        AppContextHolder.INSTANCE.init(RuntimeEnvironment.getApplication());
        DisplaySettings.getInstance().setAutoRefresh(true);
    }

    private static void signIn(LoginSession.AuthCode code) {
        LoginSession session = new LoginSession(CPU_KEY);
        session.setAuthCode(code);
        DisplaySettings.getInstance().getResultLiveData().setValue(Resource.success(session));
    }

    @Test
    public void firstPageComesFromTheContentFeedAndIsCached() {
        signIn(new LoginSession.AuthCode("app1", "sub"));
        assertSame(CpuAdRepository.getInstance(), repository.getActiveMessageSource());

        // Page 1 is requested with an empty first argument and a null second one. The page's
        // toString is the assertion message, so a failure shows its details.
        Resource<SectionBase> page = await(c -> repository.loadPages("", null, 1, c));
        assertTrue(page.toString(), page.isSuccess());
        assertFalse(page.getData().getItems().isEmpty());
        // page 1 is kept for the next start of its channel
        NewsTab tab = page.getData().getExtra();
        // assertSame, not equals: saveMessage for the page's tab must hand back the very object
        // that loadPages returned.
        assertSame(page.getData(), await(c -> CpuAdRepository.getInstance().saveMessage(tab, c)));
    }

    @Test
    public void failedFirstPageKeepsItsErrorWithoutTheBundledAsset() {
        // signIn(null) publishes a session with no auth code, and the first page must then come
        // back unsuccessful.
        signIn(null);
        Resource<SectionBase> page = await(c -> repository.loadPages("", null, 1, c));
        assertFalse(page.isSuccess());
    }

    @Test
    public void channelTabsDependOnTheListType() {
        signIn(new LoginSession.AuthCode("app1", "sub"));
        Resource<List<NewsTab>> news = await(c -> repository.fetchPageList(0, c));
        Resource<List<NewsTab>> videos = await(c -> repository.fetchPageList(2, c));
        Resource<List<NewsTab>> other = await(c -> repository.fetchPageList(1, c));
        // List type 0 gives 11 tabs, type 2 gives 8, and type 1 gives none.
        assertEquals(11, news.getData().size());
        assertEquals(8, videos.getData().size());
        assertTrue(other.getData().isEmpty());
    }
}
