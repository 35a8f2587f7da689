// Stand-in for the content SDK's nested scroller com.bytedance.sdk.dp.core.view.scroll.DPScrollerLayout:
// a vertical scroll view over the detail page's parts (video info, related news, ads, comment web
// view); oOOOOoo() lays the parts out again after one of them changed its height.
package com.bytedance.sdk.dp.core.view.scroll;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class DPScrollerLayout extends ScrollView {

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
}
