package app.router.core;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.live.StateLiveService;
import app.privacy.lifecycle.PrivacyLifecycle;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RouterTest {

    @Test
    public void theTabControllersPrivacyLifecycleIsTheLiveStateService() {
        // TabsController asks the router for this service
        assertTrue(Router.buildService(PrivacyLifecycle.class).create() instanceof StateLiveService);
    }
}
