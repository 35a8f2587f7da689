/*
 * Tests how ObserverHub.start and LifecycleBinder.onRegister turn placement results into
 * EventCallbacks calls for an activity. recorder builds a dynamic proxy that writes "method:track"
 * strings into the shared events list. The first test attaches the app initializer and installs a
 * loaded placement. The second swaps in FailingPlacements through AdManager. tearDown uninstalls
 * loaded placements so that no test starts with one left over.
 */
package app.lifecycle.flow;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.activity.ComponentActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import app.ads.manager.EmptyPlacements;
import app.ads.manager.AdManager;
import app.ads.manager.LoadedPlacements;
import app.book.Tagged;
import app.book.model.Metadata;
import app.book.model.Track;
import app.callback.Callback2;
import app.databinding.feature.EventCallbacks;
import app.lifecycle.observer.ObserverHub;
import com.e.startup.AppInitializer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LifecycleBinderTest {

    private final List<String> events = new ArrayList<>();

    private EventCallbacks recorder() {
        return (EventCallbacks) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{EventCallbacks.class},
                (proxy, method, args) -> {
                    // Calls with no arguments, or whose first argument is not a Track, are not
                    // recorded. The proxy returns null for every method, so the recorded methods
                    // must return void or an object type.
                    if (args != null && args[0] instanceof Track) {
                        events.add(method.getName() + ":" + ((Track) args[0]).getName());
                    }
                    return null;
                });
    }

    @After
    public void tearDown() {
        LoadedPlacements.uninstall();
    }

    @Test
    public void startPluginRoutesALoadedPlacementToTheHubCallbacks() {
        Application app = org.robolectric.RuntimeEnvironment.getApplication();
        // The initializer is attached and the placement installed before the activity is built and
        // start is called, so start finds the placement already loaded.
        new AppInitializer().onAttach(app, true);
        LoadedPlacements.install("feed_native");
        ComponentActivity activity = Robolectric.buildActivity(ComponentActivity.class).setup().get();

        ObserverHub.getInstance().start(activity, "feed_native", recorder());
        // Idling lets posted callbacks run; they arrive as opened, cleared, added, then changed.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("onItemOpened:feed_native", "onItemCleared:feed_native",
                "onItemAdded:feed_native", "onItemChanged:feed_native"), events);
    }

    @Test
    public void aFailedLoadOfAnUnloadedPlacementIsForwardedAsLoadFailure() {
        // With FailingPlacements cached, every show fails, and onRegister reports onItemSelected
        // followed by onItemRemoved.
        AdManager.getInstance().setCached(new FailingPlacements());
        ComponentActivity activity = Robolectric.buildActivity(ComponentActivity.class).setup().get();

        new LifecycleBinder().onRegister(activity, "feed_native", recorder());
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("onItemSelected:feed_native", "onItemRemoved:feed_native"), events);
    }

    /** Nothing is loaded and every show answers that it failed. */
    private static final class FailingPlacements extends EmptyPlacements {
        /**
         * The callback is invoked synchronously with a result tagged Metadata.FAILED and an empty
         * string, before false is returned.
         */
        @Override public boolean show(Track track, Callback2<Tagged<Track>> callback) {
            callback.accept(new Tagged<>(track, Metadata.FAILED, ""));
            return false;
        }
    }
}
