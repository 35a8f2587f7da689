/*
 * Tests how the link-routing activity handles the data uri of its intent. A link with no path
 * finishes at once. A path with a configured override is sent through ARouter to the override's
 * target, and the activity finishes. An unknown path keeps the activity open. The override test
 * registers a test provider under the override's route and clears the route table afterwards.
 */
package com.pelvonor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.alibaba.android.arouter.core.TestRoutes;
import com.alibaba.android.arouter.facade.template.IProvider;
import com.alibaba.android.arouter.launcher.ARouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.config2.ConfigResolver;
import app.framework.base.core.component.event.EventDispatcher;
import app.common.codec.string.decoder.StringDecoder;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RouterActivityTest {
    /** The override's target: ARouter starts it when the link is navigated to. */
    public static class RoutedTarget implements IProvider {
        /**
         * Counts init calls so the test can see that navigation reached the provider. The count is
         * static because the router makes the instance, not the test.
         */
        static int reached;

        @Override
        public void init(android.content.Context context) {
            reached++;
        }
    }

    private RouterActivity open(String link) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RouterActivity.class)
                .setData(Uri.parse(link));
        return Robolectric.buildActivity(RouterActivity.class, intent).setup().get();
    }

    @Test
    public void aLinkWithoutAPathIsRefused() {
        // A uri with a host but no path finishes the activity during setup.
        assertTrue(open("app://host").isFinishing());
    }

    @Test
    public void aPathWithAnOverrideIsRoutedToItsTarget() {
        // ARouter is initialised before the activity is built, so it can navigate while being set
        // up.
        ARouter.init(RuntimeEnvironment.getApplication());
        // Maps the link path /deals to the route /web/none, which is registered just below.
        ConfigResolver.Companion.getInstance().addOverride("/deals", "/web/none");

        TestRoutes.provider("/web/none", RoutedTarget.class);
        try {
            // The link's path /deals matches the override, so navigation goes to /web/none and
            // inits RoutedTarget.
            RouterActivity activity = open("app://host/deals?from=push");

            assertTrue(activity.isFinishing());
            assertEquals(1, RoutedTarget.reached);
            // Routing also records Boolean.TRUE in the event dispatcher under a hidden key.
            assertEquals(Boolean.TRUE, EventDispatcher.getInstance().lookup(StringDecoder.decodeString(new byte[0], 49)));
        } finally {
            // the route table outlives the test
            TestRoutes.clear();
        }
    }

    @Test
    public void aPathWithoutAnOverrideStaysOnThePage() {
        // With no override for the path, the activity stays open.
        assertFalse(open("app://host/unknown").isFinishing());
    }
}
