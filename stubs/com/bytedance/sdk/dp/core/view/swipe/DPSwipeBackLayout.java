// Stand-in for the content SDK's (Pangrowth DP SDK) swipe-back layout
// com.bytedance.sdk.dp.core.view.swipe.DPSwipeBackLayout: holds its content view and, with the gesture
// enabled, tells its listeners (obfuscated names kept) when the content is swiped away to the right.
package com.bytedance.sdk.dp.core.view.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class DPSwipeBackLayout extends FrameLayout {

    public interface o00Oo0oo {
        /** Swipe started from the given edge. */
        void a(int edge);

        /** Swiped past the close threshold. */
        void a();

        /** Scroll state with the offset in pixels. */
        void ooOOOoOo(int edge, float offsetPx);

        /** Swipe cancelled. */
        void b();
    }

    private final List<o00Oo0oo> listeners = new ArrayList<>();
    private View contentView;
    private boolean enableGesture = true;
    private boolean enableShadow = true;
    private float downX;

    public DPSwipeBackLayout(Context context) {
        super(context);
    }

    public DPSwipeBackLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEnableGesture(boolean enable) {
        this.enableGesture = enable;
    }

    public void setEnableShadow(boolean enable) {
        this.enableShadow = enable;
    }

    public void setContentView(View view) {
        this.contentView = view;
    }

    public View getContentView() {
        return contentView;
    }

    /** Adds a swipe listener. */
    public void ooOoOOO(o00Oo0oo listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!enableGesture) {
            return super.onTouchEvent(event);
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            for (o00Oo0oo l : listeners) {
                l.a(0);
            }
            return true;
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            boolean close = event.getX() - downX > getWidth() / 3f;
            for (o00Oo0oo l : listeners) {
                if (close) {
                    l.a();
                } else {
                    l.b();
                }
            }
            return true;
        }
        return super.onTouchEvent(event);
    }
}
