/*
 * Runs CpuAdLoader under Robolectric against the login session published through DisplaySettings'
 * result LiveData. A session whose auth code has an app id yields a non-empty default section and
 * a successful keyword search. A null session fails, and an empty app id fails with a message that
 * must equal a decoded string. The loader's asynchronous calls are run to a result by await, which
 * passes each lambda its callback argument c.
 */
package ad.cpu.cache;

import static app.coroutines.Await.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import app.pages.navigation.DisplaySettings;
import com.vg.nativecodec.NativeStringDecoder;

/** Baidu content ads through the CPU SDK: the default slot and a keyword search. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CpuAdLoaderTest {
    private final CpuAdLoader loader = new CpuAdLoader();

    @Before
    public void setUp() {
        // Runs before every test, so the holder has the Robolectric application whichever test
        // runs first.
        AppContextHolder.INSTANCE.init(RuntimeEnvironment.getApplication());
    }

    /**
     * Publishes a successful Resource holding a session whose auth code carries the given app id;
     * each test sets this before loading, and signIn("") is how the empty-app-id case is built.
     */
    private static void signIn(String appId) {
        LoginSession session = new LoginSession("cpu");
        session.setAuthCode(new LoginSession.AuthCode(appId, "sub"));
        DisplaySettings.getInstance().getResultLiveData().setValue(Resource.success(session));
    }

    @Test
    public void loadsContentAdsForTheSignedInApp() {
        signIn("app1");
        Resource<SectionBase> first = await(c -> loader.loadDefaultAd(c));
        assertTrue(first.toString(), first.isSuccess());
        assertFalse(first.getData().getItems().isEmpty());

        // Keyword search for "weather" with 3 passed alongside; only success is checked, not how
        // many items come back.
        Resource<SectionBase> found = await(c -> loader.loadAdWithKeywords("weather", 3, c));
        assertTrue(found.toString(), found.isSuccess());
    }

    @Test
    public void failsWithoutASessionOrAnAppId() {
        // DisplaySettings is reached through getInstance, so setting the LiveData to null here
        // overwrites any session a previous test left there.
        DisplaySettings.getInstance().getResultLiveData().setValue(null);
        assertFalse(((Resource<SectionBase>) await(c -> loader.loadDefaultAd(c))).isSuccess());

        signIn("");
        Resource<SectionBase> noAppId = await(c -> loader.loadAdWithKeywords("weather", 3, c));
        // The expected text comes from NativeStringDecoder rather than a literal, and the failure
        // message must equal it exactly.
        assertEquals(NativeStringDecoder.decodeString(new byte[]{}, 81), noAppId.getMessage());
    }
}
