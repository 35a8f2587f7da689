/*
 * Drives ToastCollection on the handler's shared queue without showing any toast: offer puts a
 * higher priority first and, at equal priority, the smaller enqueueTime first.
 * ToastUtils.cancelToasts(activity) removes only the toasts bound to the given activity.
 */
package app.toast2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.bitmap.util.ToastUtils;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ToastQueueTest {

    @Test
    public void higherPriorityIsShownFirstAndActivityToastsGoWithTheActivity() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The head and count checks below assume the shared queue holds no other toast when the
        // test starts.
        ToastCollection<ToastBuilder> queue = ToastQueueHandler.InstanceHolder.INSTANCE.toastQueue;

        ToastBuilder low = new ActivityToast(activity);
        low.enqueueTime = 1;
        ToastBuilder high = new ActivityToast(activity);
        high.priority = 5;
        high.enqueueTime = 2;
        queue.offer(low);
        queue.offer(high);
        assertSame(high, queue.peek());
        // With two entries, the backing array's slot 1 holds the entry ranked after the head.
        assertSame(low, queue.elements[1]);
        // at one priority the earlier toast comes first
        ToastBuilder lowLater = new ActivityToast(activity);
        lowLater.enqueueTime = 3;
        queue.offer(lowLater);
        // Polling removes high; low (enqueueTime 1) then ranks before lowLater (enqueueTime 3) at
        // priority 0.
        queue.poll();
        assertSame(low, queue.peek());

        // another screen's toast stays until that screen goes
        Activity other = Robolectric.buildActivity(Activity.class).setup().get();
        ToastBuilder otherToast = new ActivityToast(other);
        queue.offer(otherToast);
        // Both low and lowLater belong to the first activity, so only otherToast is left
        // afterwards.
        ToastUtils.cancelToasts(activity);
        assertSame(otherToast, queue.peek());
        assertEquals(1, queue.count);
        ToastUtils.cancelToasts(other);
        assertTrue(queue.isEmpty());
        assertEquals(0, queue.count);
    }
}
