/*
 * Initializes ARouter with the application and checks that RouterHolder exposes the same router
 * instance. It also checks that RouteUtils.navigate returns null for an unknown path and the
 * registered provider for a known one.
 */
package app.deeplink;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.alibaba.android.arouter.core.TestRoutes;
import com.alibaba.android.arouter.launcher.ARouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.route.core.router.RouterHolder;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RouteUtilsTest {

    @Test
    public void routesGoThroughARouterWhichAnswersTheRoutedProviderOrNothing() {
        ARouter.init(RuntimeEnvironment.getApplication());

        assertSame(ARouter.getInstance(), RouterHolder.Router.getInstance());
        assertNull(RouteUtils.INSTANCE.navigate("/web/none"));
        // The test route exists only for the try block and is cleared in finally, so later tests
        // do not see the extra path.
        TestRoutes.pathReplacer();
        try {
            assertTrue(RouteUtils.INSTANCE.navigate("/test/pathReplacer") instanceof TestRoutes.TestPaths);
        } finally {
            TestRoutes.clear();
        }
    }
}
