/*
 * Checks LoaderConfig's fluent setup and AdManager's answers when nothing is loaded. The builder
 * chain returns one shared config, and a placement without its own timeout falls back to
 * DEFAULT_TIMEOUT. Showing an unloaded placement returns false but still calls back once with
 * FAILED.
 */
package app.ads.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import app.book.Tagged;
import app.book.model.Metadata;
import app.book.model.Track;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdManagerTest {

    @Test
    public void appStartConfiguresPlacementsAndTheLaunchGateSeesNothingLoaded() {
        LoaderConfig config = LoaderConfig.getInstance()
                .setDebug(true)
                .setStrict(false)
                .addExclude("splash_hot")
                .setPreload(true)
                .setTimeout("splash", 3_000L);
        // getInstance and StateRepository.getInstance return the same object, so settings made
        // through either are seen by both.
        assertSame(config, LoaderConfig.StateRepository.getInstance());
        assertEquals(3_000L, config.getTimeoutFor("splash"));
        // feed was given no timeout, so it gets the default.
        assertEquals(LoaderConfig.DEFAULT_TIMEOUT, config.getTimeoutFor("feed"));
        // The exclude is checked as the last list entry, so the list may already hold other names.
        assertEquals("splash_hot", config.getExcludeList().get(config.getExcludeList().size() - 1));

        // Configuring a placement loads nothing, so splash still reports not loaded.
        assertFalse(AdManager.getInstance().isLoaded("splash"));
    }

    @Test
    public void showingAPlacementWithNoAdAnswersTheCallbackWithoutSuccess() {
        List<Tagged<Track>> results = new ArrayList<>();
        boolean shown = AdManager.getInstance().showPlacement("interstitial", results::add);

        assertFalse(shown);
        // The callback still runs exactly once, so a caller waiting on it gets an answer, and the
        // track name shows which placement failed.
        assertEquals(1, results.size());
        assertEquals("interstitial", results.get(0).getValue().getName());
        assertEquals(Metadata.FAILED, results.get(0).getInfo());
    }
}
