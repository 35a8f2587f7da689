/*
 * Checks that ServiceRegistry.bridgeType already holds a ModuleLifecycleImpl without any setup
 * call in the test.
 */
package app.analytics3;

import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.messaging.registry.ServiceRegistry;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ModuleLifecycleImplTest {

    @Test
    public void theAnalyticsModuleIsTheLifecycleHookTheSdkStartDrives() {
        assertTrue(ServiceRegistry.bridgeType instanceof ModuleLifecycleImpl);
    }
}
