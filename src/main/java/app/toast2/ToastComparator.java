package app.toast2;

import java.util.Comparator;

/**
 * Orders the toast queue: the toast on screen stays first, then higher priority, then earlier enqueue time.
 */
public class ToastComparator implements Comparator<ToastBuilder> {
    public final ToastQueueHandler handler;

    public ToastComparator(ToastQueueHandler handler) {
        this.handler = handler;
    }

    @Override
    public int compare(ToastBuilder a, ToastBuilder b) {
        if (a.isShowing()) return -1;
        if (b.isShowing()) return 1;
        if (a.priority != b.priority) return a.priority > b.priority ? -1 : 1;
        return Long.compare(a.enqueueTime, b.enqueueTime);
    }
}
