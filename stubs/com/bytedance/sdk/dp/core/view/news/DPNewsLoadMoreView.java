// Stand-in for the content SDK's news-list load-more footer com.bytedance.sdk.dp.core.view.news.DPNewsLoadMoreView:
// an empty frame the refresh layout holds.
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
