// Stand-in for the content SDK's news-list pull-to-refresh header com.bytedance.sdk.dp.core.view.news.DPNewsRefreshView:
// an empty frame the refresh layout holds.
package com.bytedance.sdk.dp.core.view.news;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class DPNewsRefreshView extends FrameLayout {

    public DPNewsRefreshView(Context context) {
        this(context, null);
    }

    public DPNewsRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
