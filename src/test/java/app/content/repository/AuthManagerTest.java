/*
 * Checks that AuthManager signs in from the session that DisplaySettings publishes and answers
 * each checkLoggedIn call. The first call answers true and caches accounts, whose first entry
 * becomes the session's extra. A second call after that answers again. awaitAnswers polls the main
 * looper because the answers arrive through it.
 */
package app.content.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import app.activity.tracker.util.AppContextHolder;
import app.ads.core.util.Resource;
import app.auth.login.LoginSession;
import app.pages.navigation.DisplaySettings;
import app.prefs.store.PrefsKt;

/** The content session: the first channel of the active feed, signed in and kept while fresh. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AuthManagerTest {

    @Test
    public void signsInToTheFirstChannelOfTheActiveFeed() throws Exception {
        AppContextHolder.INSTANCE.init(RuntimeEnvironment.getApplication());
        // Clearing the prefs store means no stored value from an earlier test affects the check.
        PrefsKt.clear();
        DisplaySettings.getInstance().setAutoRefresh(true);
        LoginSession login = new LoginSession("StringDecoder_226");
        login.setAuthCode(new LoginSession.AuthCode("app1", "sub"));
        // Publishing a successful LoginSession with an auth code on the result LiveData gives the
        // manager a session to sign in to.
        DisplaySettings.getInstance().getResultLiveData().setValue(Resource.success(login));

        AuthManager manager = AuthManager.getInstance();
        List<Boolean> answers = new ArrayList<>();
        manager.checkLoggedIn(answers::add);
        awaitAnswers(answers, 1);

        assertEquals(List.of(true), answers);
        assertTrue(manager.hasSession());
        assertNotNull(manager.getCachedAccounts());
        // The session's extra must equal the first cached account, not just any of them.
        assertEquals(manager.getCachedAccounts().get(0), manager.getSession().getExtra());

        // the finished refresh lets the next check run: asked again, it answers again
        manager.checkLoggedIn(answers::add);
        awaitAnswers(answers, 2);
        assertEquals(2, answers.size());
    }

    private static void awaitAnswers(List<Boolean> answers, int count) throws InterruptedException {
        // Waits at most 5 s of real time, idling the main looper and sleeping 10 ms per round. It
        // returns without failing, so a timeout shows up in the caller's assertions.
        long end = System.currentTimeMillis() + 5000;
        while (answers.size() < count && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
    }
}
