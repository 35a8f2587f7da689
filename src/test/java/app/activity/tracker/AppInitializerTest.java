package app.activity.tracker;

import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppInitializerTest {

    @Test
    public void theTrackerModulesStartLetsTheActivityTrackerSeeTheActivities() {
        Application app = RuntimeEnvironment.getApplication();
        new AppInitializer().init(app, app, true);

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        assertSame(activity, ActivityTracker.getInstance().getCurrentActivity());
    }
}
