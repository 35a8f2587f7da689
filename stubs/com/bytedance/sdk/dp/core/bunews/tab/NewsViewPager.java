// Stand-in for the content SDK's (Pangrowth DP SDK) news channel pager
// com.bytedance.sdk.dp.core.bunews.tab.NewsViewPager: a plain ViewPager holding one news list a channel.
package com.bytedance.sdk.dp.core.bunews.tab;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

public class NewsViewPager extends ViewPager {

    public NewsViewPager(Context context) {
        super(context);
    }

    public NewsViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
