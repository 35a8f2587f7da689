/*
 * Runs one priority queue of ToastBuilder snapshots on a Handler. drainQueue picks the head, and
 * showToast attaches its view and schedules MSG_DEQUEUE after the toast's duration. That message
 * removes the toast and drains again. A shown toast stays at the head until cancelled, so a
 * non-empty queue means a toast is in progress. The shared instance uses Handler's no-argument
 * constructor, so it binds to the looper of the thread that first loads InstanceHolder.
 */
package app.toast2;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewManager;
import android.view.ViewParent;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.vg.nativecodec.NativeStringDecoder;

public class ToastQueueHandler extends Handler {
    public static final int MSG_NONE = 0;
    static final int MSG_DEQUEUE = 2;
    /**
     * Ordered by a ToastComparator bound to this handler.
     */
    public final ToastCollection<ToastBuilder> toastQueue = new ToastCollection<>(new ToastComparator(this));

    /**
     * The comparator argument is ignored; the queue creates its own.
     */
    public ToastQueueHandler(ToastComparator comparator) {
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg == null) return;
        switch (msg.what) {
            case MSG_DEQUEUE:
                // The toast that was showing, or at the head, when this message was sent.
                final ToastBuilder curConfig = (ToastBuilder) msg.obj;
                cancelToast(curConfig);
                drainQueue();
                break;
            default:
                break;
        }
    }

    public final void showToast(@NonNull ToastBuilder config) {
        final WindowManager wm = config.getWindowManager();
        if (wm == null) return;
        final View toastView = config.view;
        // A toast without a view can't be shown, so it is dropped and the next one tried.
        if (toastView == null) {
            toastQueue.remove(config);
            drainQueue();
            return;
        }
        final ViewParent parent = toastView.getParent();
        // Detaches the view from any earlier parent first, since addView rejects a view that
        // already has one.
        if (parent instanceof ViewManager) {
            final ViewManager viewManager = (ViewManager) parent;
            viewManager.removeView(toastView);
        }

        try {
            wm.addView(toastView, config.createLayoutParams());
            config.showing = true;
            // Only one dequeue is pending at a time; the previous one is cancelled before
            // scheduling this toast's removal.
            removeMessages(MSG_DEQUEUE);
            final Message msg = obtainMessage(MSG_DEQUEUE);
            msg.obj = config;
            sendMessageDelayed(msg, config.duration);
        } catch (Throwable t) {
            // Only a BadTokenException whose message contains one of two decoded substrings is
            // handled; any other failure is swallowed with no dequeue scheduled.
            if (t instanceof WindowManager.BadTokenException
                    && t.getMessage() != null
                    && (t.getMessage().contains(NativeStringDecoder.decodeString(new byte[]{}, 85))
                    || t.getMessage().contains(NativeStringDecoder.decodeString(new byte[]{}, 189)))
            ) {
                if (config instanceof ActivityToast) {
                    // An ActivityToast that fails this way only resets the counter and is not
                    // retried.
                    ToastBuilder.badTokenCount = 0L;
                } else {
                    ToastBuilder.badTokenCount++;
                    // Retry through an activity-bound toast when the window token is rejected.
                    if (config.context instanceof Activity) {
                        toastQueue.remove(config);
                        removeMessages(MSG_DEQUEUE);
                        config.showing = false;
                        try {
                            // Errors are ignored here since the view may never have been attached.
                            wm.removeViewImmediate(toastView);
                        } catch (Throwable ignore) {
                        }
                        // The replacement carries over time, view, duration, gravity and offsets;
                        // size, animation and priority are whatever ActivityToast sets.
                        ToastBuilder c = new ActivityToast(config.context);
                        c.enqueueTime = config.enqueueTime;
                        c.view = toastView;
                        c.duration = config.duration;
                        int gravity = config.gravity;
                        int xOffset = config.xOffset;
                        int yOffset = config.yOffset;
                        c.gravity = gravity;
                        c.xOffset = xOffset;
                        c.yOffset = yOffset;
                        c.show();
                    }
                }
            }
        }
    }

    /**
     * Skips null heads and recurses until a head is shown or the queue is empty.
     */
    public final void drainQueue() {
        if (toastQueue.isEmpty()) return;
        final ToastBuilder emitConfig = toastQueue.peek();
        if (emitConfig == null) {
            toastQueue.poll();
            drainQueue();
        } else {
            if (toastQueue.count > 1) {
                final Object[] elements = toastQueue.elements;
                final ToastBuilder next = (ToastBuilder) (1 < elements.length ? elements[1] : null);
                // Example: a head of priority 1 with priority 2 at array index 1 is dropped and
                // draining retried; with priority 0 there, the head is shown.
                if (next.priority >= emitConfig.priority) {
                    toastQueue.remove(emitConfig);
                    drainQueue();
                } else {
                    showToast(emitConfig);
                }
            } else {
                showToast(emitConfig);
            }
        }
    }

    /**
     * Removes the toast from the queue even if it never showed; the window view is removed only
     * while isShowing holds.
     */
    public final void cancelToast(ToastBuilder toast) {
        toastQueue.remove(toast);
        if (toast != null && toast.isShowing()) {
            WindowManager wm = toast.getWindowManager();
            if (wm != null) {
                try {
                    wm.removeViewImmediate(toast.view);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            toast.showing = false;
        }
    }

    public static class InstanceHolder {
        /**
         * Passing null is harmless because the constructor ignores its argument.
         */
        public static final ToastQueueHandler INSTANCE = new ToastQueueHandler(null);
    }
}
