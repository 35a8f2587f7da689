// Stand-in for the content SDK's video detail frame com.bytedance.sdk.dp.core.view.DPDetailVideoLayout:
// holds the player at 16:9 of its width, or over the whole screen while the page is in full screen
// (ooOoOOO, set by the page when the player's bus says full screen was entered or left).
package com.bytedance.sdk.dp.core.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class DPDetailVideoLayout extends FrameLayout {

    /** Full screen: the frame fills what its parent gives it. */
    public boolean ooOoOOO;

    public DPDetailVideoLayout(Context context) {
        this(context, null);
    }

    public DPDetailVideoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (!ooOoOOO) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(width * 9 / 16, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
