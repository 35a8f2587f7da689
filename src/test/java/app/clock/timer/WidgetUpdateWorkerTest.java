/*
 * Runs WidgetUpdateWorker under a logged-in session and expects it to finish with true and leave
 * the widget's Playlist in STATE_READY with a non-empty first title. await passes execute a
 * callback c and returns the value it completes with. A second test checks the bounds of
 * ClockTask's delay.
 */
package app.clock.timer;

import static app.coroutines.Await.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import ads.cpu.feed.Playlist;
import app.activity.tracker.util.AppContextHolder;
import app.ads.core.util.Resource;
import app.auth.login.LoginSession;
import app.pages.navigation.DisplaySettings;
import com.talnovo.widget.StatusWidgetProvider;

/** The search/clock widget's tasks: the hot-word list update and the clock's minute timer. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WidgetUpdateWorkerTest {

    @Test
    public void listUpdateFillsTheWidgetsHotWords() {
        AppContextHolder.INSTANCE.init(RuntimeEnvironment.getApplication());
        LoginSession session = new LoginSession("StringDecoder_226");
        session.setAuthCode(new LoginSession.AuthCode("app1", "sub"));
        // The session, with its auth code, is published before the worker runs, so it is in place
        // when execute starts.
        DisplaySettings.getInstance().getResultLiveData().setValue(Resource.success(session));

        assertEquals(Boolean.TRUE, await(c -> new WidgetUpdateWorker().execute(c)));
        Playlist holder = StatusWidgetProvider.getInstanceHolder();
        assertEquals(Playlist.STATE_READY, holder.getState());
        assertFalse(holder.getFirstTitle().isEmpty());
    }

    @Test
    public void clockRunsOnTheNextWholeMinute() {
        long delay = new ClockTask().delayMillis(0);
        // The bounds allow anything from one second up to a full minute, and the modulo check
        // requires a whole number of seconds.
        assertTrue(delay >= 1000L && delay <= 60_000L);
        assertEquals(0, delay % 1000L);
    }
}
