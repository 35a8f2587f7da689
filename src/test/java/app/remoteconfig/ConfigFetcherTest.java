/*
 * Drives ConfigFetcher.refresh through its interval check by writing the last-fetch time into
 * shared preferences and then reading retryCount. The static prefs and clientId are reset first so
 * that values from earlier tests do not leak in. The interval comes from a stored config JSON in
 * seconds, and fetch resets a retry count that is over the cap.
 */
package app.remoteconfig;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ConfigFetcherTest {

    @Test
    public void refreshFetchesOnlyOnceTheIntervalHasPassedAndRetriesAreCapped() {
        Application app = RuntimeEnvironment.getApplication();
        PrefsHelper.prefs = null;
        ConfigFetcher.clientId = "";
        ConfigFetcher fetcher = new ConfigFetcher(app);

        PrefsHelper.getPrefs(app).edit().putLong(ConfigFetcher.lastFetchKey, System.currentTimeMillis()).commit();
        fetcher.refresh(false);
        // A fetch recorded just now is within any interval, so refresh does not fetch and the
        // count stays 0.
        assertEquals(0, fetcher.retryCount);

        // a fetched config sets its own interval (seconds)
        PrefsHelper.saveString(app, ConfigFetcher.configKey, "{\"" + ConfigFetcher.intervalKey + "\":60}");
        PrefsHelper.getPrefs(app).edit().putLong(ConfigFetcher.lastFetchKey,
                System.currentTimeMillis() - 120_000L).commit();
        // With a 60 s interval and a last fetch 120 s ago, the interval has passed, so refresh
        // makes an attempt that raises retryCount to 1.
        fetcher.refresh(false);
        assertEquals(1, fetcher.retryCount);

        PrefsHelper.getPrefs(app).edit().putLong(ConfigFetcher.lastFetchKey,
                System.currentTimeMillis() - 86_401_000L).commit();
        fetcher.refresh(false);
        // 86,401,000 ms is one day plus one second; the test expects this refresh to leave
        // retryCount at 1.
        assertEquals(1, fetcher.retryCount);

        // 11 is above the retry cap named in the test, so fetch resets the counter to 0 instead of
        // counting on.
        fetcher.retryCount = 11;
        fetcher.fetch();
        assertEquals(0, fetcher.retryCount);
    }
}
