/*
 * Verifies that Router.buildService resolves PrivacyLifecycle to StateLiveService, and that the
 * service reports an attached item's type to an observer bound to an activity lifecycle. The
 * observer is a Kotlin function that takes the type and returns Unit, so the Java lambda has to
 * return Unit.INSTANCE. Delivery happens on the main looper, which the test idles before it
 * asserts.
 */
package app.router.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.live.StateLiveService;
import app.plugin.provider.ToolService;
import app.privacy.lifecycle.PrivacyLifecycle;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RouterTest {

    @Test
    public void theTabControllersPrivacyLifecycleIsTheLiveStateService() {
        // TabsController asks the router for this service
        PrivacyLifecycle service = Router.buildService(PrivacyLifecycle.class).create();
        assertTrue(service instanceof StateLiveService);

        // an item attached to it is told to the observer as its type
        List<Integer> types = new ArrayList<>();
        // setup() brings the FragmentActivity to the resumed state, so a lifecycle-aware
        // observation is active at once.
        service.observeState(Robolectric.buildActivity(FragmentActivity.class).setup().get(), type -> {
            types.add(type);
            return Unit.INSTANCE;
        });
        service.attachItem(new ToolService());
        shadowOf(Looper.getMainLooper()).idle();
        // Exactly one notification is expected, carrying the type that ToolService reports.
        assertEquals(List.of(11001), types);
    }
}
