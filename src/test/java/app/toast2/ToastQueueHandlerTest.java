/*
 * Exercises the shared toast queue handler under Robolectric: each test builds activity-bound
 * toasts, shows them, then drives the main looper so the handler's posted and delayed messages run
 * before the queue head and each toast's showing flag are read. The handler is one process-wide
 * instance, so the After step idles the looper and cancels whatever is still queued, leaving an
 * empty queue for the next test. Priority decides who takes the screen: an equal or higher
 * priority replaces the toast on screen, while a lower one waits until the current toast's
 * duration has run out.
 */
package app.toast2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.widget.TextView;

import com.bytedance.sdk.dp.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;


@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ToastQueueHandlerTest {

    /**
     * The tests read the singleton's toastQueue directly, through peek and count, rather than
     * going through any public query.
     */
    private final ToastQueueHandler handler = ToastQueueHandler.InstanceHolder.INSTANCE;
    /**
     * setup() takes the activity through create, start and resume, so the toasts built on it have
     * a live window.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @After
    public void drain() {
        // Runs every message due within 30 s of looper time, so the delayed removals a test
        // scheduled finish before the leftovers are cancelled.
        ShadowLooper.idleMainLooper(30, java.util.concurrent.TimeUnit.SECONDS);
        for (ToastBuilder left : handler.toastQueue) {
            handler.cancelToast(left);
        }
    }

    // ToastBuilder looks its window service up by a hidden name; the activity-bound toast names it plainly.
    private ToastBuilder toast(String text, int priority) {
        ToastBuilder builder = new ActivityToast(activity);
        builder.setText(R.id.ttdp_toast_tip, text);
        // Priority is set on the field itself, since the helper builds each toast from the same
        // constructor.
        builder.priority = priority;
        return builder;
    }

    @Test
    public void shownToastIsRemovedAfterItsDuration() {
        ToastBuilder builder = toast("hello", 0);
        builder.setDuration(1000);
        builder.show();

        ToastBuilder shown = handler.toastQueue.peek();
        assertTrue(shown.showing);
        assertTrue(shown.isShowing());
        assertEquals("hello", ((TextView) shown.view.findViewById(R.id.ttdp_toast_tip)).getText().toString());

        // 1100 ms is past the 1000 ms duration set above, so the handler's removal message has run
        // by now.
        ShadowLooper.idleMainLooper(1100, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertFalse(shown.showing);
        // The only toast was removed when it hid, so the queue has no head left.
        assertNull(handler.toastQueue.peek());
    }

    @Test
    public void higherPriorityToastReplacesTheOneOnScreen() {
        toast("first", 0).show();
        ToastBuilder first = handler.toastQueue.peek();
        toast("second", 1).show();
        // The replacement is handled by a message, so the looper must idle before the old toast's
        // flag changes.
        ShadowLooper.idleMainLooper();

        assertFalse(first.showing);
        ToastBuilder second = handler.toastQueue.peek();
        // The replaced toast leaves the queue rather than waiting behind the new one, so exactly
        // one entry remains.
        assertEquals(1, handler.toastQueue.count);
        assertEquals(1, second.priority);
        assertTrue(second.showing);
        // one of the same priority replaces it as well
        toast("third", 1).show();
        ShadowLooper.idleMainLooper();
        assertFalse(second.showing);
    }

    @Test
    public void lowerPriorityToastWaitsForTheOneOnScreen() {
        ToastBuilder high = toast("high", 5);
        high.setDuration(1000);
        high.show();
        ToastBuilder first = handler.toastQueue.peek();
        toast("low", 0).show();
        ShadowLooper.idleMainLooper();

        // Priority 5 keeps the head, and the priority 0 toast is queued behind it, giving two
        // entries.
        assertSame(first, handler.toastQueue.peek());
        assertEquals(2, handler.toastQueue.count);

        // Once the high toast's 1000 ms have passed, it is removed and the waiting priority 0
        // toast becomes head and is shown.
        ShadowLooper.idleMainLooper(1100, java.util.concurrent.TimeUnit.MILLISECONDS);
        ToastBuilder next = handler.toastQueue.peek();
        assertEquals(0, next.priority);
        assertTrue(next.showing);
    }
}
