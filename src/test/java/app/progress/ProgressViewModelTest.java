/*
 * Runs ProgressViewModel.loadSources on the main dispatcher for a headless fragment and steps the
 * Robolectric main looper clock. At 10 seconds the chain must still be waiting; by 16 it must be
 * done with progress at 100. Animator durations are scaled to zero for the run and restored
 * afterwards, even when an assertion fails.
 */
package app.progress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import android.animation.ValueAnimator;

import app.activity.tracker.util.AppContextHolder;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.Dispatchers;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ProgressViewModelTest {

    @Test
    public void stepsRunInTurnAndTheChainWaitsOutThePermissionTimeout() {
        // The progress bar's animator would run the looper's clock through its whole duration.
        ValueAnimator.setDurationScale(0f);
        try {
            runChain();
        } finally {
            ValueAnimator.setDurationScale(1f);
        }
    }

    private void runChain() {
        AppContextHolder.INSTANCE.init(RuntimeEnvironment.getApplication());
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment fragment = new Fragment();
        // commitNow attaches the fragment at once, so loadSources receives a fragment already
        // added to the activity.
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "host").commitNow();
        ProgressViewModel viewModel = new ProgressViewModel();

        // The coroutine runs on the main dispatcher, which under Robolectric advances only as the
        // main looper is idled.
        Deferred<Boolean> done = BuildersKt.async(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()),
                EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, cont) -> viewModel.loadSources(fragment, cont));
        // After 10 seconds the chain has not finished and progress is below 100, so the wait is
        // still holding it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertFalse(done.isCompleted());
        assertTrue(viewModel.getProgress().getValue() < 100f);

        // Six more seconds, 16 in all, lets that wait run out; the Deferred then completes with
        // true and progress reads exactly 100.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertTrue(done.isCompleted());
        assertTrue(done.getCompleted());
        assertEquals(100f, viewModel.getProgress().getValue(), 0f);
    }
}
