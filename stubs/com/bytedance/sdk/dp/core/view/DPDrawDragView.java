// Stand-in for the content SDK's (Pangrowth DP SDK) drag-to-close container
// com.bytedance.sdk.dp.core.view.DPDrawDragView: a FrameLayout that tells its listener (obfuscated
// names kept) when it is dragged down past a third of its height.
package com.bytedance.sdk.dp.core.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class DPDrawDragView extends FrameLayout {

    public interface ooOoOOO {
        /** Dragged far enough to close. */
        void a();
    }

    private ooOoOOO listener;
    private float downY;

    public DPDrawDragView(Context context) {
        super(context);
    }

    public DPDrawDragView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListener(ooOoOOO listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
            return true;
        }
        if (event.getAction() == MotionEvent.ACTION_UP && event.getY() - downY > getHeight() / 3f
                && listener != null) {
            listener.a();
            return true;
        }
        return super.onTouchEvent(event);
    }
}
