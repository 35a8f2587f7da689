/*
 * Checks three launch steps that LaunchGate builds for an activity, each a SessionState whose flow
 * answers a Boolean. The timed step answers true when its timeout ends. The wallpaper step opens a
 * picker only when the settings switch it on and the build fingerprint passes the device check.
 * The splash-ad step answers whether a placement is loaded. answers collects flow values on the
 * main dispatcher, and Robolectric's looper clock decides when they arrive. tearDown clears the
 * session settings so one test's AppSettings do not reach the next.
 */
package app.consent.flow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBuild;

import app.activity.tracker.util.AppContextHolder;
import app.ads.manager.LoadedPlacements;
import app.config.remote3.AppSettings;
import app.data.repo.DataRepository;
import com.vg.nativecodec.NativeStringDecoder;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LaunchGateTest {

    /**
     * The test expects the first fingerprint to pass the device check and the emulator-style
     * second one to fail it.
     */
    private static final String DEVICE = "acme/phone/phone:14/UP1A/1:user/release-keys";
    private static final String EMULATOR = "generic/sdk_gphone/emu:14/UP1A/1:user/release-keys";

    private FragmentActivity activity;
    /**
     * JUnit creates a new test object per test, so each test gets its own gate.
     */
    private final LaunchGate gate = new LaunchGate();

    @Before
    public void setUp() {
        AppContextHolder.INSTANCE.init(RuntimeEnvironment.getApplication());
        // setup() takes the activity through its start-up callbacks to resumed, so it can start
        // other activities and receive broadcasts.
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        DataRepository.getCurrentUser().setSession(null);
    }

    /** Collects the step's answers on the main thread. */
    @SuppressWarnings("unchecked")
    static List<Object> answers(SessionState state) {
        List<Object> seen = new ArrayList<>();
        Flow<Object> flow = (Flow<Object>) state.getFlow();
        // onEach appends every emitted value, and launchIn starts collection in a scope on the
        // main dispatcher, which runs through the Robolectric main looper.
        FlowKt.launchIn(FlowKt.onEach(flow, (value, cont) -> {
            seen.add(value);
            return Unit.INSTANCE;
        }), CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()));
        // One idle lets collection start and take any value that is ready now. Later values need
        // more idling by the caller, who still sees them because the same list is returned.
        shadowOf(Looper.getMainLooper()).idle();
        return seen;
    }

    @Test
    public void permissionStepAnswersWhenItsTimeoutIsOver() {
        SessionState state = gate.createTimedLauncher(activity).invoke();
        // no start-up setting: 15 seconds
        assertEquals(15000L, state.getTimeoutMillis());
        List<Object> seen = answers(state);

        // 14 s of clock gives nothing and one more second gives true, so the answer comes exactly
        // at the 15000 ms timeout.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(14000));
        assertEquals(Collections.emptyList(), seen);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(Collections.singletonList(true), seen);
    }

    @Test
    public void wallpaperPromptOnlyWhenDeviceAndSettingsAllowIt() {
        // the settings do not switch the prompt on: the step is done and nothing is opened
        ShadowBuild.setFingerprint(DEVICE);
        // Without settings the step answers true at once and starts no activity.
        assertEquals(Collections.singletonList(true), answers(gate.createActivityLauncher(activity).invoke()));
        assertNull(shadowOf(activity).getNextStartedActivity());

        // switched on, but the device check fails
        AppSettings settings = new AppSettings();
        // The switch value comes from a marker string. The test relies only on it turning the
        // prompt on, as the third case shows.
        settings.setShowWallpaper(NativeStringDecoder.decodeString(new byte[]{}, 176));
        DataRepository.getCurrentUser().setSession(settings);
        ShadowBuild.setFingerprint(EMULATOR);
        assertEquals(Collections.singletonList(true), answers(gate.createActivityLauncher(activity).invoke()));
        assertNull(shadowOf(activity).getNextStartedActivity());

        // switched on, on a device: the picker opens and the step waits for the new wallpaper
        ShadowBuild.setFingerprint(DEVICE);
        List<Object> seen = answers(gate.createActivityLauncher(activity).invoke());
        Intent picker = shadowOf(activity).getNextStartedActivity();
        // The picker is a chooser wrapping an ACTION_SET_WALLPAPER intent, and the step stays
        // silent until the wallpaper changes.
        assertEquals(Intent.ACTION_CHOOSER, picker.getAction());
        assertEquals(Intent.ACTION_SET_WALLPAPER, ((Intent) picker.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        assertEquals(Collections.emptyList(), seen);

        // The ACTION_WALLPAPER_CHANGED broadcast makes the step answer true once the looper runs
        // its receiver.
        activity.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.singletonList(true), seen);
    }

    @Test
    public void splashAdStepAnswersWhetherTheAdIsLoaded() throws InterruptedException {
        String placement = NativeStringDecoder.decodeString(new byte[]{}, 78);
        // Before any placement is installed, the ad step answers false.
        assertEquals(Collections.singletonList(false), awaitAnswer(gate.createFallbackLauncher(activity).invoke()));

        LoadedPlacements.install(placement);
        try {
            assertEquals(Collections.singletonList(true), awaitAnswer(gate.createFallbackLauncher(activity).invoke()));
        } finally {
            // uninstall runs in finally so the loaded placement does not reach other tests.
            LoadedPlacements.uninstall();
        }
    }

    /** The ad step answers from a background thread back on the main thread. */
    private static List<Object> awaitAnswer(SessionState state) throws InterruptedException {
        List<Object> seen = answers(state);
        // Polls for up to 5 s of real time, sleeping 10 ms and idling the main looper each round.
        // The answer is only delivered when the looper runs.
        long end = System.currentTimeMillis() + 5000;
        while (seen.isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return seen;
    }
}
