// Stand-in for the content SDK's side bar of a draw-feed ad page com.bytedance.sdk.dp.core.view.DPDrawAdCommLayout
// (obfuscated names kept): keeps the page's click listener and its bottom offset; shown by ooOOOoOo,
// reset by o0O0OoOo.
package com.bytedance.sdk.dp.core.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import app.draw.comment.DrawClickListener;

public class DPDrawAdCommLayout extends FrameLayout {

    public DrawClickListener clickListener;
    public int bottomOffset;

    public DPDrawAdCommLayout(Context context) {
        this(context, null);
    }

    public DPDrawAdCommLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setClickDrawListener(DrawClickListener listener) {
        clickListener = listener;
    }

    /** Sets the bottom offset (dp) the bar keeps above the navigation bar. */
    public void ooOoOOO(int offset) {
        bottomOffset = offset;
    }

    /** Shows the bar. */
    public void ooOOOoOo() {
        setVisibility(View.VISIBLE);
    }

    /** Resets the bar when the page is recycled. */
    public void o0O0OoOo() {
        clickListener = null;
        setVisibility(View.GONE);
    }
}
