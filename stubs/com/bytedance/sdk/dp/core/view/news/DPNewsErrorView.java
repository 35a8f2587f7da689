// Stand-in for the content SDK's (Pangrowth DP SDK) news error page
// com.bytedance.sdk.dp.core.view.news.DPNewsErrorView: a tip text over the whole list; a tap on it
// retries. ooOoOOO (obfuscated name kept) shows or hides it.
package com.bytedance.sdk.dp.core.view.news;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class DPNewsErrorView extends FrameLayout {
    public final TextView tipView;

    public DPNewsErrorView(Context context) {
        this(context, null);
    }

    public DPNewsErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        tipView = new TextView(context);
        tipView.setGravity(Gravity.CENTER);
        addView(tipView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setRetryListener(OnClickListener listener) {
        setOnClickListener(listener);
    }

    public void setTipText(String text) {
        tipView.setText(text);
    }

    public void ooOoOOO(boolean show) {
        setVisibility(show ? VISIBLE : GONE);
    }
}
