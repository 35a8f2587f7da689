/*
 * Checks that ForegroundChecker answers from an ActivityTracker registered for lifecycle
 * callbacks: started and in the foreground while an activity is resumed, neither once it is paused
 * and stopped, with the time of moving to the background recorded, and started again after a
 * restart.
 */
package app.di.provider;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The app's foreground state, kept by the activity tracker that the initializer registers. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ForegroundCheckerTest {

    @Test
    public void anAppWhoseActivitiesAreStoppedIsNoLongerStarted() {
        AppInitializer.ActivityTracker tracker = new AppInitializer.ActivityTracker();
        // Registered before the activity is built; otherwise the tracker would miss its create,
        // start and resume callbacks.
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(tracker);
        ForegroundStateProvider state = new AppInitializer.ForegroundChecker(tracker);

        ActivityController<Activity> activity = Robolectric.buildActivity(Activity.class).setup();
        assertTrue(state.isStarted());
        assertTrue(state.isForeground());

        // moved to the background: the activity lives on, stopped
        activity.pause().stop();
        assertFalse(state.isStarted());
        assertFalse(state.isForeground());
        // A positive value shows that stopping recorded when the app went to the background.
        assertTrue(tracker.getBackgroundSince() > 0);

        // Only started, not resumed, so this asserts isStarted alone.
        activity.start();
        assertTrue(state.isStarted());
    }
}
