/*
 * Tests AppInitializer's start-up paths under Robolectric. init wires the tracking modules so that
 * ActivityTracker follows activity lifecycles and the process-wide foreground state. onAttach in
 * the main process runs a bootstrap that stores the application, writes a launch report into the
 * key-value store and starts a second activity tracker. Each test creates its activity afterwards,
 * so the trackers must already be registered when that activity starts.
 */
package app.activity.tracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.pm.ProviderInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import app.activity.tracker.util.AppContextHolder;
import app.core2.AppHolder;
import app.report.ReportSender;
import app.storage.KeyValueStore;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppInitializerTest {

    @Test
    public void theTrackerModulesStartLetsTheActivityTrackerSeeTheActivities() {
        Application app = RuntimeEnvironment.getApplication();
        new AppInitializer().init(app, app, true);

        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();

        // setup takes the activity through create, start and resume, so the tracker already holds
        // it as the current one.
        assertSame(controller.get(), ActivityTracker.getInstance().getCurrentActivity());
        // once it is stopped the app has no current activity
        controller.pause().stop();
        assertNull(ActivityTracker.getInstance().getCurrentActivity());
    }

    @Test
    public void theTrackerSeesTheAppComeToTheForegroundThroughTheProcessLifecycle() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Android creates the manifest's providers before the application: the process lifecycle's among them
        ProviderInfo info = app.getPackageManager().resolveContentProvider(app.getPackageName() + ".lifecycle-process", 0);
        // The provider class is built by reflection from the resolved manifest entry, so this
        // depends on that provider being declared in the merged manifest.
        ContentProvider provider = (ContentProvider) Class.forName(info.name).getDeclaredConstructor().newInstance();
        // attachInfo runs the provider's onCreate, which hooks up the process lifecycle before
        // init, in the order Android itself uses.
        provider.attachInfo(app, info);
        new AppInitializer().init(app, app, true);

        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();

        // Reaching resumed through setup is enough for the tracker's foreground value to read true
        // straight away.
        assertEquals(Boolean.TRUE, ActivityTracker.getInstance().getForeground().getValue());
        controller.pause().stop().destroy();
        // Idling the main looper for a second lets messages delayed by the stop and destroy run
        // before the test ends.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    @Test
    public void theMainProcessAttachRunsTheBootstrapThatRecordsTheLaunchAndTracksActivities() {
        Application application = RuntimeEnvironment.getApplication();
        AppContextHolder.INSTANCE.init(application);
        // The time taken before attach bounds the launch record: its timestamp must not be
        // earlier.
        long before = System.currentTimeMillis();

        new AppInitializer().onAttach(application, true);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        assertSame(application, AppHolder.application);
        // the launch record's key is hidden text, answered by its marker
        ReportSender.ReportEvent launch = new com.google.gson.Gson().fromJson(
                KeyValueStore.Companion.getSharedInstance().getString("StringDecoder_132", ""),
                ReportSender.ReportEvent.class);
        // Gson returns null for the empty default, so a missing launch record fails here rather
        // than passing silently.
        assertEquals(1, launch.getCode());
        assertEquals(true, launch.getTimestamp() >= before);
        // The bootstrap's own tracker, in another package, must also see the activity set up after
        // attach.
        assertSame(activity, app.binding.mapper.extended.ActivityTracker.INSTANCE.getCurrentActivity());
    }
}
