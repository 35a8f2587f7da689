// Stand-in for the content SDK's (Pangrowth DP SDK) news load-more footer
// com.bytedance.sdk.dp.core.view.news.DPNewsLoadMoreView: the footer the refresh layout shows while loading more.
package com.bytedance.sdk.dp.core.view.news;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class DPNewsLoadMoreView extends FrameLayout {

    public DPNewsLoadMoreView(Context context) {
        this(context, null);
    }

    public DPNewsLoadMoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
