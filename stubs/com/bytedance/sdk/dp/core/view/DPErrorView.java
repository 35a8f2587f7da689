// Stand-in for the content SDK's (Pangrowth DP SDK) error view com.bytedance.sdk.dp.core.view.DPErrorView:
// a tip text with a retry button; show or hide through ooOoOOO (obfuscated name kept).
package com.bytedance.sdk.dp.core.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class DPErrorView extends FrameLayout {

    public final TextView tipView;
    public final TextView retryButton;

    public DPErrorView(Context context) {
        this(context, null);
    }

    public DPErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        tipView = new TextView(context);
        retryButton = new TextView(context);
        box.addView(tipView);
        box.addView(retryButton);
        addView(box, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setVisibility(View.GONE);
    }

    public void setTipText(String text) {
        tipView.setText(text);
    }

    public void setTipColor(int color) {
        tipView.setTextColor(color);
    }

    public void setBtnTvColor(int color) {
        retryButton.setTextColor(color);
    }

    public void setBtnBackground(int resId) {
        retryButton.setBackgroundResource(resId);
    }

    public void setRetryListener(View.OnClickListener listener) {
        retryButton.setOnClickListener(listener);
    }

    /** Shows (true) or hides (false) the error view. */
    public void ooOoOOO(boolean show) {
        setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
