/*
 * Drives the CpuAdRepository instance through one channel page. updateMessage loads page 1 for a
 * NewsTab and returns a section whose extra is that same tab object. deleteMessage and saveMessage
 * then act on the repository's stored section, and saveMessage yields the section only while
 * DisplaySettings' auto-refresh flag is on. The other test checks that fetchMessage fails with no
 * session and with an empty app id.
 */
package ad.cpu.cache;

import static app.coroutines.Await.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import ads.cpu.feed.SectionBase;
import app.activity.tracker.util.AppContextHolder;
import app.ads.core.util.Resource;
import app.auth.login.LoginSession;
import app.auth.login.NewsTab;
import app.pages.navigation.DisplaySettings;
import app.strings.decode.StringDecoder;

/** The Baidu content feed: a page of the channel loaded through the CPU SDK, and its cache. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CpuAdRepositoryTest {
    private final CpuAdRepository repository = CpuAdRepository.getInstance();

    @Before
    public void setUp() {
        AppContextHolder.INSTANCE.init(RuntimeEnvironment.getApplication());
        // Turned back on before every test because the cache test switches it off at its end, and
        // saveMessage returns the section only while it is on.
        DisplaySettings.getInstance().setAutoRefresh(true);
    }

    private static void signIn(String appId) {
        LoginSession session = new LoginSession("cpu");
        session.setAuthCode(new LoginSession.AuthCode(appId, "sub"));
        DisplaySettings.getInstance().getResultLiveData().setValue(Resource.success(session));
    }

    @Test
    public void loadsAPageOfTheChannelAndCachesIt() {
        signIn("app1");
        NewsTab tab = new NewsTab("news", "1022");
        // Page 1 of the "news" tab with an empty first argument; the tab object itself is expected
        // back as the section's extra.
        Resource<SectionBase> page = await(c -> repository.updateMessage("", tab, 1, c));
        assertTrue(page.toString(), page.isSuccess());
        SectionBase section = page.getData();
        assertSame(tab, section.getExtra());
        assertFalse(section.getItems().isEmpty());
        assertNotNull(section.getItems().get(0).getTitle());

        // After deleteMessage reports true, saveMessage for the same tab is still expected to give
        // back the very section loaded above, checked by identity.
        assertTrue(await(c -> repository.deleteMessage(section, c)));
        assertSame(section, await(c -> repository.saveMessage(tab, c)));
        // With auto-refresh off, the same saveMessage call is expected to yield null, so this flag
        // decides whether the stored section is returned.
        DisplaySettings.getInstance().setAutoRefresh(false);
        assertNull(await(c -> repository.saveMessage(tab, c)));
    }

    @Test
    public void failsWithoutASessionOrAnAppId() {
        // No session at all: fetchMessage must fail, and only isSuccess is checked here, not the
        // message.
        DisplaySettings.getInstance().getResultLiveData().setValue(null);
        Resource<SectionBase> none = await(c -> repository.fetchMessage("", 1, c));
        assertFalse(none.isSuccess());

        signIn("");
        Resource<SectionBase> noAppId = await(c -> repository.fetchMessage("", 1, c));
        // Same form as the loader test: the expected failure text is produced by StringDecoder,
        // and the result's message must match it exactly.
        assertEquals(StringDecoder.decodeString(new byte[]{}, 203), noAppId.getMessage());
    }
}
