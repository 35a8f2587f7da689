package app.toast2;

import java.util.Comparator;

/**
 * Orders queued toasts: the one on screen first (show() takes the head as the current toast),
 * then higher priority, then the one enqueued earlier.
 */
public class ToastComparator implements Comparator<ToastBuilder> {

    public final ToastQueueHandler handler;

    public ToastComparator(ToastQueueHandler handler) {
        this.handler = handler;
    }

    @Override
    public int compare(ToastBuilder a, ToastBuilder b) {
        if (a.isShowing() != b.isShowing()) {
            return a.isShowing() ? -1 : 1;
        }
        if (a.priority != b.priority) {
            return a.priority > b.priority ? -1 : 1;
        }
        return Long.compare(a.enqueueTime, b.enqueueTime);
    }
}
