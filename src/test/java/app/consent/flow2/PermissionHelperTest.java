/*
 * Checks that PermissionHelper.requestWithTimeout calls its finish callback exactly once when its
 * timeout runs out, driven by the main looper's clock.
 */
package app.consent.flow2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import kotlin.Unit;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PermissionHelperTest {

    @Test
    public void requestFinishesOnceItsTimeoutIsOver() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AtomicInteger finished = new AtomicInteger();

        // The timeout is 3, and the clock checks show it is counted in seconds: 2999 ms gives no
        // call, and 1 ms more gives one.
        PermissionHelper.INSTANCE.requestWithTimeout(activity, 3, () -> {
            finished.incrementAndGet();
            return Unit.INSTANCE;
        });
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2999));
        assertEquals(0, finished.get());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(1, finished.get());
        // Ten more seconds leave the count at 1, so the callback never fires a second time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(1, finished.get());
    }
}
