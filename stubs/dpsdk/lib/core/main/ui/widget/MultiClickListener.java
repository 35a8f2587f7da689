// Stand-in for the content SDK's multi-click listener (relocated as
// dpsdk.lib.core.main.ui.widget.MultiClickListener): onMultiClick() runs when the view is clicked three
// times, each click within 500 ms of the one before.
package dpsdk.lib.core.main.ui.widget;

import android.os.SystemClock;
import android.view.View;

public abstract class MultiClickListener implements View.OnClickListener {

    public static final int CLICKS = 3;
    public static final long INTERVAL_MS = 500L;

    public int clickCount;
    public long lastClickTime;

    @Override
    public void onClick(View v) {
        long now = SystemClock.uptimeMillis();
        clickCount = now - lastClickTime <= INTERVAL_MS ? clickCount + 1 : 1;
        lastClickTime = now;
        if (clickCount >= CLICKS) {
            clickCount = 0;
            onMultiClick();
        }
    }

    public void onMultiClick() {
    }
}
