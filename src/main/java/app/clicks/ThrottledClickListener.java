/*
 * Drops a click arriving within 900 ms of the last accepted one and passes every other click to
 * onThrottledClick.
 */
package app.clicks;

import android.view.View;

/**
 * 去除 过于频繁的 点击 事件
 */
public abstract class ThrottledClickListener extends ClickListenerBase {

    /**
     * Static, so one throttle window is shared by every instance of every subclass.
     */
    public static long lastClickTime;

    @Override
    public void onClick(View v) {
        long now = System.currentTimeMillis();
        // For example, if the last click was at 1000 and this one is at 1500, the gap is 500 and
        // the click is dropped, while 1900 passes; a zero or negative gap also passes.
        boolean withinThrottle = (0 < now - lastClickTime && now
                - lastClickTime < 900);
        if (withinThrottle) {
            return;
        }
        lastClickTime = now;
        onThrottledClick(v);
    }

    public abstract void onThrottledClick(View v);

}
