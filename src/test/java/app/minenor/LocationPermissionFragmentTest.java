/*
 * Exercises the location permission page in two ways. The first adds LocationPermissionFragment to
 * an activity and reads its view model and binding after the main looper drains. The second drives
 * PermissionResultHandler and ErrorConsumer with a PermissionResultConsumer wrapped around a stub
 * page. A granted result sets the model's flag without starting anything. A refusal followed by an
 * error shows a toast and starts activities, the first of them aimed at this app's package.
 */
package app.minenor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import androidx.fragment.app.FragmentActivity;

import com.tencent.mmkv.MMKV;
import com.yzs.dorsalin.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import app.asset.loader.KvStore;
import app.activity.tracker.util.AppContextHolder;
import app.core2.AppHolder;
import app.permission.result.PermissionResult;
import app.screen.brightness.BrightnessSettings;
import app.screen.brightness.ErrorConsumer;
import app.screen.brightness.LocationViewModel;
import app.screen.brightness.PermissionResultHandler;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LocationPermissionFragmentTest {

    @Test
    public void locationPageChecksThePermissionAndBindsItsContainers() {
        AppContextHolder.INSTANCE.init(RuntimeEnvironment.getApplication());
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LocationPermissionFragment fragment = new LocationPermissionFragment();
        // commitNow attaches the fragment synchronously, so its views and model exist when the
        // next lines run.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // Drains any work posted to the main looper before the live data values are read.
        shadowOf(Looper.getMainLooper()).idle();

        LocationViewModel model = (LocationViewModel) fragment.getViewModel();
        // The container id live data holds the page container's view id, the same id the binding
        // check below expects.
        assertEquals(Integer.valueOf(R.id.mv1), model.getContainerId().getValue());
        // the permission is named by hidden text, which the system does not grant
        assertEquals(Boolean.FALSE, model.getPermissionGranted().getValue());
        assertEquals(R.id.ad_container, fragment.binding.adContainer.getId());
        assertEquals(R.id.mv1, fragment.binding.pageContainer.getId());
    }

    /**
     * A stub page with its own model, so the consumer's effects can be read without a fragment.
     */
    private static final class Page implements LocationPage {
        final LocationViewModel model = new LocationViewModel();

        @Override
        public LocationViewModel getViewModel() {
            return model;
        }
    }

    @Test
    public void grantedAnswerReachesThePageAndARefusalOpensTheAppSettings() throws Throwable {
        Application app = RuntimeEnvironment.getApplication();
        AppHolder.init(app);
        KvStore.init2(app);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Page page = new Page();
        // The handler gets the settings object and a consumer that reports to the stub page and
        // starts screens from the activity.
        PermissionResultHandler handler = new PermissionResultHandler(new BrightnessSettings(), new PermissionResultConsumer(page, activity));

        handler.invoke(new PermissionResult("location", true, false));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Boolean.TRUE, page.model.getPermissionGranted().getValue());
        // A grant starts no activity.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());

        handler.invoke(new PermissionResult("location", false, false));
        // The refusal and then an error both reach consumers for the same page and activity.
        new ErrorConsumer(new PermissionResultConsumer(page, activity)).invoke(new IllegalStateException());
        shadowOf(Looper.getMainLooper()).idle();
        // The latest toast shows the b_k string resource.
        assertEquals(app.getString(R.string.b_k), ShadowToast.getTextOfLatestToast());
        Intent settings = shadowOf(activity).getNextStartedActivity();
        // The first started intent carries this app's package name as the scheme-specific part of
        // its data.
        assertEquals(app.getPackageName(), settings.getData().getSchemeSpecificPart());
        // A second intent was started after that one.
        assertTrue(shadowOf(activity).getNextStartedActivity() != null);
    }
}
