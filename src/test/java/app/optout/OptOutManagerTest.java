/*
 * Checks that with Platform reporting the vendor provider unsupported, as on the Robolectric
 * device, OptOutManager answers false both when reading and when setting the opt-out.
 */
package app.optout;

import static org.junit.Assert.assertFalse;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.platform.Platform;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class OptOutManagerTest {

    @Test
    public void withoutTheVendorProviderTheOptOutIsNeitherReadNorSet() {
        Application app = RuntimeEnvironment.getApplication();
        // the vendor brands are hidden text, so no device counts as a vendor ROM here
        assertFalse(Platform.isProviderSupported());

        OptOutManager manager = OptOutManager.getInstance();
        // Observing is started first, so both calls are tested after it has begun; they still
        // return false.
        manager.startObserving();
        assertFalse(manager.checkOptOut(app));
        assertFalse(manager.setOptOut(app, true));
    }
}
