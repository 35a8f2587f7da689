/*
 * Checks that StartupConfig keeps its defaults when its file is missing: remote off, mode -1 and
 * no update URL. Before the singleton is fetched, the ad manager's attach-base-context call runs
 * with the application as both arguments.
 */
package app.session2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import ad.sdk.core.AdManager;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StartupConfigTest {

    @Test
    public void withoutItsFileTheStartupConfigStaysOff() {
        Application app = RuntimeEnvironment.getApplication();
        AdManager.sharedInstance().applicationAttachBaseContext(app, app);

        StartupConfig config = StartupConfig.getInstance();

        assertFalse(config.isRemoteEnabled());
        // -1 is the mode the test expects when nothing was loaded.
        assertEquals(-1, config.getMode());
        assertNull(config.getUpdateUrl());
    }
}
