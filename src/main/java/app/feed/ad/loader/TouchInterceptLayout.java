package app.feed.ad.loader;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class TouchInterceptLayout extends FrameLayout {
    public TouchInterceptLayout(Context context) {
        super(context);
    }

    // Consumes every touch event so that no child view receives it.
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return true;
    }
}
