/*
 * Checks that UsageCache writes its flag sets to cacheFile in the background and that a new
 * UsageCache loads them back, including a flag that was cleared. Saves and loads both run off the
 * test thread, so each step polls with waitFor on the file length and the saving flag before it
 * reads anything. AppContextHolder.appContext must be set before the first cache is built.
 */
package app.bitmap.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.feed.core.AppContextHolder;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class UsageCacheTest {

    /**
     * Polls up to 300 times at 30 ms each, about nine seconds, and returns quietly on timeout, so
     * a missed save surfaces as a later assertion failure rather than here.
     */
    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(30);
        }
    }

    @Test
    public void flagsAreSavedAndLoadedBackByANewCache() throws Exception {
        AppContextHolder.appContext = RuntimeEnvironment.getApplication();
        UsageCache first = new UsageCache();
        first.setPrimaryFlag(42L);
        waitFor(() -> first.cacheFile.length() > 0 && !first.saving.get());
        // one save at a time: a save that starts while another writes is dropped, as written
        long oneEntry = first.cacheFile.length();
        first.setTertiaryFlag(7L);
        first.setPrimaryFlag(0L);
        waitFor(() -> first.cacheFile.length() > oneEntry && !first.saving.get());

        UsageCache second = new UsageCache();
        // Loading is asynchronous as well, so the new cache is polled until flag 42 shows up.
        waitFor(() -> second.hasPrimaryFlag(42L));
        assertTrue(second.hasPrimaryFlag(42L));
        assertFalse(second.hasSecondaryFlag(42L));
        assertTrue(second.hasTertiaryFlag(7L));
        // Flags are kept per kind: 42 is set only as primary and 7 only as tertiary.
        assertFalse(second.hasPrimaryFlag(7L));

        long twoEntries = second.cacheFile.length();
        second.clearPrimaryFlag(42L);
        assertFalse(second.hasPrimaryFlag(42L));
        // the cleared flag is saved too: a new cache no longer has it
        waitFor(() -> second.cacheFile.length() < twoEntries && !second.saving.get());
        UsageCache third = new UsageCache();
        waitFor(() -> third.hasTertiaryFlag(7L));
        assertFalse(third.hasPrimaryFlag(42L));
    }
}
