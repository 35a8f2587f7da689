/*
 * Follows SplashAdController through app background and foreground events, with a recording
 * placement manager installed in AdManager. Going to the background preloads one placement. Coming
 * back within ten seconds asks for nothing. Coming back later with no splash ready only preloads
 * the splash, and coming back later with one ready shows it. The controller's lastShownTime is set
 * by reflection to move past ten seconds, and tearDown clears AdManager's value.
 */
package app.splash;

import static org.junit.Assert.assertEquals;
import android.app.Application;
import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.activity.tracker.ActivityTracker;
import app.activity.tracker.util.AppContextHolder;
import app.ads.core.util.Resource;
import app.ads.manager.ActionTarget;
import app.ads.manager.EmptyPlacements;
import app.ads.manager.AdManager;
import app.book.BaseOverlay;
import app.book.Tagged;
import app.book.model.Metadata;
import app.book.model.Track;
import app.callback.Callback2;
import app.target.api.ItemModel;
import com.qq.e.base.IBase;
import com.vg.nativecodec.NativeStringDecoder;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SplashAdControllerTest {

    /**
     * An activity type that implements IBase, used as the resumed activity during the foreground
     * events.
     */
    public static class HostActivity extends FragmentActivity implements IBase {
    }

    /** Placement manager that has ads for the given names and records what is loaded and shown. */
    static final class Placements extends EmptyPlacements {
        /**
         * Names of placements that report themselves available and report one loaded ad.
         */
        final List<String> ready = new ArrayList<>();
        final List<String> preloaded = new ArrayList<>();
        final List<String> shown = new ArrayList<>();

        @Override public boolean isAvailable(String track) { return ready.contains(track); }
        /**
         * Records the track name as shown and reports it loaded at once through the callback; the
         * test never uses the null ActionTarget.
         */
        @Override public ActionTarget dispatchRequest(Track track, ItemModel model, Callback2<Tagged<Track>> callback) {
            shown.add(track.getName());
            callback.accept(new Tagged<>(track, Metadata.LOADED, ""));
            return null;
        }
        /**
         * Records each preload request and returns an error, so no overlay ever loads and
         * preloaded only counts requests.
         */
        @Override public Resource<BaseOverlay> createLoader(Context context, String name) {
            preloaded.add(name);
            return Resource.error("none");
        }
        /**
         * Reports 1 only for a ready placement, in step with isAvailable.
         */
        @Override public int countLoaded(String track) { return ready.contains(track) ? 1 : 0; }
    }

    @After
    public void tearDown() {
        // AdManager's instance is shared singleton state; clearing it keeps this test's placements
        // from reaching other tests.
        AdManager.getInstance().setValue(null);
    }

    @Test
    public void backgroundPreloadsAndHotStartShowsTheSplashInTheResumedActivity() throws Exception {
        AppContextHolder.INSTANCE.init(RuntimeEnvironment.getApplication());
        Placements placements = new Placements();
        AdManager.getInstance().setCached(placements);
        SplashAdController.Companion.getInstance().register(RuntimeEnvironment.getApplication());
        ActivityTracker tracker = ActivityTracker.getInstance();
        // An activity that is set up, then paused and stopped leaves the app with nothing visible,
        // as before a real background event.
        Robolectric.buildActivity(HostActivity.class).setup().pause().stop();

        // LifecycleListener is an inner class of the tracker, so each event is fired on a new
        // instance created from it.
        tracker.new LifecycleListener().onAppBackground();
        // The first background event preloads exactly one placement.
        assertEquals(Collections.singletonList(NativeStringDecoder.decode(new byte[]{}, 171)), placements.preloaded);

        // back in front within ten seconds: no splash is asked for
        String splash = NativeStringDecoder.decode(new byte[]{}, 4);
        Robolectric.buildActivity(HostActivity.class).setup();
        tracker.new LifecycleListener().onAppForeground();
        // Coming back within ten seconds leaves preloaded at its one entry.
        assertEquals(1, placements.preloaded.size());

        // back in front after ten seconds with nothing ready: the splash is only asked for the next start
        tracker.new LifecycleListener().onAppBackground();
        backgroundedTenSecondsAgo();
        tracker.new LifecycleListener().onAppForeground();
        assertEquals(Collections.emptyList(), placements.shown);
        // Two more preloads have followed the first; the last of them, at index 2, is the splash.
        assertEquals(splash, placements.preloaded.get(2));

        tracker.new LifecycleListener().onAppBackground();
        backgroundedTenSecondsAgo();
        // Only now does the splash placement report available, so this foreground event shows it
        // through dispatchRequest.
        placements.ready.add(splash);
        tracker.new LifecycleListener().onAppForeground();
        assertEquals(Collections.singletonList(splash), placements.shown);
    }

    private static void backgroundedTenSecondsAgo() throws Exception {
        java.lang.reflect.Field lastShown = SplashAdController.class.getDeclaredField("lastShownTime");
        lastShown.setAccessible(true);
        // 10,001 ms puts the last show just past the ten-second threshold; the field is private,
        // hence setAccessible.
        lastShown.setLong(SplashAdController.Companion.getInstance(), System.currentTimeMillis() - 10_001L);
    }
}
