/*
 * Shows OverlayFragment through showIn and follows its result stream on the Robolectric main
 * looper clock. With nothing loaded, the first overlay emits -3 once about five seconds pass. A
 * second overlay requested meanwhile emits 0 at once.
 */
package app.overlay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OverlayFragmentTest {

    @Test
    public void overlayGivesUpAfterFiveSecondsWhenTheAdLayerHasNotLoaded() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<Integer> results = new ArrayList<>();
        OverlayFragment.newInstance().showIn(activity.getSupportFragmentManager()).subscribe(results::add);
        // Idling runs the fragment transaction, so the first overlay counts as shown before the
        // second one is asked for.
        shadowOf(Looper.getMainLooper()).idle();
        // while one is shown, a second overlay answers the default result at once
        List<Integer> second = new ArrayList<>();
        OverlayFragment.newInstance().showIn(activity.getSupportFragmentManager()).subscribe(second::add);
        assertEquals(Collections.singletonList(0), second);

        // 4900 ms is just under the limit, so nothing has arrived yet; the next 200 ms brings the
        // total to 5100 ms, past five seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4900));
        assertTrue(results.isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        // A single -3, so the timeout emits only once.
        assertEquals(Collections.singletonList(-3), results);
    }
}
