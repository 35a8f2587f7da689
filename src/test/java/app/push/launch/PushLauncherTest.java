/*
 * Checks that PushLauncher reports WidgetLaunchActivity as its target class, yet launching it with
 * a VIEW intent returns 0 and starts TabbedBrowserActivity instead. The started intent must carry
 * the same data URI and the new-task flag. The test reads that intent back from the application's
 * shadow, which records every activity started through the application context.
 */
package app.push.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import com.garralia.ui.TabbedBrowserActivity;
import com.widget.launch.WidgetLaunchActivity;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PushLauncherTest {

    @Test
    public void launchOpensTheTabbedHomeWithTheLaunchersData() {
        Application application = RuntimeEnvironment.getApplication();
        PushLauncher launcher = new PushLauncher();
        assertEquals(WidgetLaunchActivity.class, launcher.getTargetClass());

        Uri link = Uri.parse("dorsalin://news/1");
        // The VIEW intent carries the deep link that must reach the started activity unchanged,
        // and 0 is the return value the test expects from launch.
        assertEquals(0, launcher.launch(application, new Intent(Intent.ACTION_VIEW, link)));

        Intent started = shadowOf(application).getNextStartedActivity();
        assertEquals(TabbedBrowserActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(link, started.getData());
        // Starting an activity from an application context, which has no task of its own, needs
        // FLAG_ACTIVITY_NEW_TASK.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }
}
