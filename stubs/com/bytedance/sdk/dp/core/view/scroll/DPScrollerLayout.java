// Stand-in for the content SDK's nested scroller com.bytedance.sdk.dp.core.view.scroll.DPScrollerLayout:
// a vertical scroll view over the detail page's parts (video info, related news, ads, comment web
// view); oOOOOoo() lays the parts out again after one of them changed its height. A listener
// (oo0Oo0oO_2) is told of vertical scrolls; getOwnScrollY() is how far the page is scrolled.
package com.bytedance.sdk.dp.core.view.scroll;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

public class DPScrollerLayout extends ScrollView {

    /** Told when the page scrolls vertically. */
    public interface oo0Oo0oO_2 {
        default void onScrollChange(View view, int scrollY, int oldScrollY) {
        }
    }

    public oo0Oo0oO_2 scrollListener;

    public DPScrollerLayout(Context context) {
        this(context, null);
    }

    public DPScrollerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** A child changed its content: measure and lay out again. */
    public void oOOOOoo() {
        requestLayout();
    }

    public void setOnVerticalScrollChangeListener(oo0Oo0oO_2 listener) {
        this.scrollListener = listener;
    }

    public int getOwnScrollY() {
        return getScrollY();
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null && t != oldt) {
            scrollListener.onScrollChange(this, t, oldt);
        }
    }
}
