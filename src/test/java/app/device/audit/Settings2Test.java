/*
 * Checks that Settings2.incrementLaunchCount counts a launch only while the package's first
 * install time lies within the last hour. Before each call, the install time is set on
 * Robolectric's package info, and the stored count is read back from SharedPrefsStore.
 */
package app.device.audit;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.activity.tracker.util.AppContextHolder;
import app.cache.store.SharedPrefsStore;
import app.di.provider.AppResources;
import com.vg.nativecodec.NativeStringDecoder;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class Settings2Test {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AppContextHolder.INSTANCE.init(app);
        // App code that asks AppResources for the application gets this test's Application.
        AppResources.INSTANCE.setProvider(() -> app);
    }

    /**
     * Sets firstInstallTime to now minus millis. For example, 2 * 60 * 60 * 1000 = 7,200,000 ms
     * places the install two hours back.
     */
    private void installedAgo(long millis) {
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .firstInstallTime = System.currentTimeMillis() - millis;
    }

    // The count is written under one hidden key and read back (getStoredLaunchCount) under another,
    // so it is read here under the key the increment writes (each increment writes 0 + 1).
    private int written() {
        return SharedPrefsStore.INSTANCE.getInt(NativeStringDecoder.decodeString(new byte[]{}, 228), 0);
    }

    @Test
    public void launchesCountOnlyWithinTheFirstHourAfterInstall() {
        // Starts the count at 0, so the expected values below are 0 and then 1, whatever an
        // earlier write left behind.
        SharedPrefsStore.INSTANCE.putInt(NativeStringDecoder.decodeString(new byte[]{}, 228), 0);
        // Two hours is past the one-hour window, so the increment must leave 0.
        installedAgo(2 * 60 * 60 * 1000L);
        Settings2.INSTANCE.incrementLaunchCount();
        assertEquals(0, written());

        // 10 * 60 * 1000 = 600,000 ms, which is ten minutes and inside the hour, so the count
        // becomes 1.
        installedAgo(10 * 60 * 1000L);
        Settings2.INSTANCE.incrementLaunchCount();
        assertEquals(1, written());
    }
}
